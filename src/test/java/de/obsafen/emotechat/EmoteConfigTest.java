package de.obsafen.emotechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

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
        EmoteConfig.save(List.of("x", "y"));
        assertEquals(List.of("x", "y"), EmoteConfig.load());
    }

    @Test
    void readErrorGivesDefaultsWithoutWriting() throws Exception {
        Files.deleteIfExists(FILE);
        Files.createDirectories(FILE);
        try {
            assertEquals(18, EmoteConfig.load().size());
            assertTrue(Files.isDirectory(FILE));
        } finally {
            Files.delete(FILE);
        }
    }
}
