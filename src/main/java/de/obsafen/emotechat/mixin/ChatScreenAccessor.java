/*
 * A mixin accessor that exposes ChatScreen's private input field, so other code can reach the chat
 * EditBox.
 */
package de.obsafen.emotechat.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChatScreen.class)
public interface ChatScreenAccessor {
    @Accessor("input")
    EditBox emotechat$getInput();
}
