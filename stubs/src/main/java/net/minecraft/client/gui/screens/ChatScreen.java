// Stand-in for the game's chat screen: the input along the bottom edge.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    private EditBox input;

    @Override
    protected void init() {
        input = new EditBox(4, height - 14, width - 8, 12, Component.literal("chat"));
        children().add(input);
    }
}
