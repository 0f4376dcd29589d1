// Stand-in for the game client without a renderer: commands on standard input, widgets printed as text.
package net.minecraft.client;

import java.util.Scanner;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private int width = 320;
    private int height = 240;
    private Screen screen;

    /**
     * Reads text commands from the scanner and prints every widget after each one, whereas the
     * game's run takes no arguments and drives a render loop.
     */
    public void run(Scanner in) {
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] words = line.split(" ");
            try {
                switch (words[0]) {
                    case "chat" -> {
                        screen = new ChatScreen();
                        screen.init(this, width, height);
                    }
                    case "click" -> screen.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    case "type" -> ((EditBox) screen.getFocused()).insertText(line.substring(5));
                    case "cursor" -> ((EditBox) screen.getFocused()).setCursorPosition(Integer.parseInt(words[1]));
                    case "resize" -> {
                        width = Integer.parseInt(words[1]);
                        height = Integer.parseInt(words[2]);
                        if (screen != null) screen.init(this, width, height);
                    }
                    default -> throw new IllegalArgumentException("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println("cannot run '" + line + "': " + e);
            }
            if (screen != null) screen.children().forEach(System.out::println);
            System.out.println();
        }
    }
}
