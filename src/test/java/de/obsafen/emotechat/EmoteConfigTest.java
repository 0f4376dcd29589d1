/*
 * Tests EmoteConfig.load on config/emotechat.json under the working directory: a missing file or
 * an empty array gives 18 entries and the same file content, while a path that can't be read, or a
 * JSON object, still gives 18 entries and the object file stays as written.
 */
package de.obsafen.emotechat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class EmoteConfigTest {
    private static final Path FILE = Path.of("config/emotechat.json");

    @Test
    void missingOrEmptyFileIsReplacedByBundledDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        assertEquals(18, EmoteConfig.load().size());
        String written = Files.readString(FILE);
        Files.writeString(FILE, "[]");
        assertEquals(18, EmoteConfig.load().size());
        assertEquals(written, Files.readString(FILE));
    }

    @Test
    void readErrorGivesDefaultsWithoutWriting() throws Exception {
        Files.deleteIfExists(FILE);
        // A directory at the path makes the read fail.
        Files.createDirectories(FILE);
        try {
            assertEquals(18, EmoteConfig.load().size());
        } finally {
            Files.delete(FILE);
        }
        Files.writeString(FILE, "{}");
        assertEquals(18, EmoteConfig.load().size());
        assertEquals("{}", Files.readString(FILE));
    }
}
