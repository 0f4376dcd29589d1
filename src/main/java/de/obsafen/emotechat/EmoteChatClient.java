/*
 * Adds an emote picker to the chat screen. After each chat screen initializes, it loads the emote
 * list, builds a closed EmotePanel and a "+" toggle button above the right end of the chat input,
 * and wires them together. The panel puts its buttons on the screen through the screen's widget
 * list. A clicked symbol is inserted at the cursor, and focus then goes back to the input.
 */
package de.obsafen.emotechat;

import de.obsafen.emotechat.mixin.ChatScreenAccessor;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;

public class EmoteChatClient implements ClientModInitializer {
    private static final int BUTTON_SIZE = 20;
    private static final int SPACING = 2;

    /**
     * Holds the panel of the most recently initialized chat screen; it is cleared before each chat
     * screen init and again at the start of setup.
     */
    private EmotePanel currentPanel;

    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof ChatScreen chatScreen)) return;

            currentPanel = null;

            // Reads the screen's private input field through the mixin accessor; without it
            // nothing can be placed or inserted, so setup stops.
            EditBox input = ((ChatScreenAccessor) chatScreen).emotechat$getInput();

            if (input == null) return;

            List<String> emotes = EmoteConfig.load();

            // The toggle sits 3 pixels inside the input's right edge. Its Y leaves two button
            // heights, the spacing and a 6-pixel gap above the input, clamped to the top: an input
            // at y 300 gives 300 - 20 - 2 - 6 - 20 = 252.
            int toggleX = input.getX() + input.getWidth() - BUTTON_SIZE - 3;
            int toggleY = Math.max(input.getY() - BUTTON_SIZE - SPACING - 6 - BUTTON_SIZE, SPACING);

            EmotePanel panel = new EmotePanel(
                    SPACING, SPACING, emotes,
                    symbol -> {
                        // Splices the symbol in at the cursor and moves the cursor past it: "hi"
                        // with cursor 1 and symbol "♪" becomes "h♪i" with cursor 2.
                        String current = input.getValue();
                        int cursor = input.getCursorPosition();
                        String left = current.substring(0, cursor);
                        String right = current.substring(cursor);
                        input.setValue(left + symbol + right);
                        input.setCursorPosition(cursor + symbol.length());
                        chatScreen.setFocused(input);
                        input.setFocused(true);
                    },
                    btn -> Screens.getWidgets(chatScreen).add(btn),
                    btn -> Screens.getWidgets(chatScreen).remove(btn)
            );

            // The 90 by 112 panel goes left of and above the toggle, each coordinate clamped to
            // SPACING; toggleY 252 gives panelY 252 - 112 - 2 = 138.
            int panelX = toggleX - panel.getWidth();
            if (panelX < SPACING) panelX = SPACING;

            int panelY = toggleY - panel.getHeight() - SPACING;
            if (panelY < SPACING) panelY = SPACING;

            // Each setter rebuilds, but a new panel is closed, so no emote buttons are added yet.
            panel.setX(panelX);
            panel.setY(panelY);

            currentPanel = panel;

            // Flipping the open flag makes the panel add or remove its buttons; focus then returns
            // to the chat input.
            Button toggleButton = Button.builder(Component.literal("+"), btn -> {
                panel.setOpen(!panel.isOpen());
                chatScreen.setFocused(input);
                input.setFocused(true);
            }).bounds(toggleX, toggleY, BUTTON_SIZE, BUTTON_SIZE).build();

            Screens.getWidgets(chatScreen).add(toggleButton);

            chatScreen.setFocused(input);
            input.setFocused(true);
        });

        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof ChatScreen) {
                currentPanel = null;
            }
        });
    }
}
