// Stand-in for the mod API's screen events: before and after a screen's init.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<Init> BEFORE_INIT = new Event<>();
    public static final Event<Init> AFTER_INIT = new Event<>();

    public interface Init {
        void onInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }
}
