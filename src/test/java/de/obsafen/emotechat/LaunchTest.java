/*
 * Runs one scripted session through standin.Launch with 18 saved emotes: commands on standard
 * input open chat, toggle the emote panel, type, move the cursor, insert an emote, scroll the
 * panel twice, close it and resize, and the printed widget lines are checked screen by screen.
 */
package de.obsafen.emotechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import standin.Launch;

class LaunchTest {
    // Mixin bootstraps once per JVM, so all jobs run in this one game session.
    @Test
    void jobsThroughTheStart() throws Exception {
        EmoteConfig.save(IntStream.range(0, 18).mapToObj(i -> "e" + i).toList());
        String commands = "chat\nclick 295 180\ntype hello\ncursor 2\nclick 206 67\ntype !\n"
                + "click 228 155\nclick 228 155\nclick 295 180\nresize 200 60\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            Launch.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        // Minecraft.run prints a blank line after each command's widgets, so screens[i] is the
        // state after the i-th command, counting from 0.
        String[] screens = out.toString().split("\n\n");
        String toggle = "\n[+] 293,178 20x20";
        // After "hello" with the cursor at 2, clicking e0 inserts "e0" there and typing "!"
        // follows it: he + e0 + ! + llo, cursor 5.
        String inserted = "[chat] 4,226 312x12 \"hee0!llo\" cursor 5 focused" + toggle;
        assertEquals("[chat] 4,226 312x12 \"\" cursor 0 focused" + toggle, screens[0]);
        assertEquals(20, screens[1].lines().count());
        assertTrue(screens[1].contains(toggle + "\n[e0] 205,66 ") && screens[1].endsWith("[v] 227,154 20x20"));
        assertTrue(screens[5].startsWith(inserted));
        assertTrue(screens[6].contains(toggle + "\n[e4] 205,66 "));
        assertEquals(screens[6], screens[7]);
        assertEquals(inserted, screens[8]);
        assertEquals("[chat] 4,46 192x12 \"\" cursor 0 focused\n[+] 173,2 20x20", screens[9]);
    }
}
