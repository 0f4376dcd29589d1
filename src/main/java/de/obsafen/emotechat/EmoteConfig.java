/*
 * Supplies the emote symbols, read as a JSON string array from emotechat.json in the Fabric config
 * directory. load reads the file anew on each call. Its defaults come from default_emotes.json
 * bundled in the mod, or from a fixed six-symbol list when that resource is absent, unreadable or
 * empty.
 */
package de.obsafen.emotechat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class EmoteConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The type token keeps the generic List<String> type, so Gson parses and writes a plain string
     * array.
     */
    private static final Type LIST_TYPE = new TypeToken<List<String>>(){}.getType();
    private static final String MOD_ID = "emotechat";
    private static final String DEFAULT_EMOTES_RESOURCE = "default_emotes.json";

    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("emotechat.json");

    private EmoteConfig() {}

    /**
     * A missing file, or one holding null or an empty array, is replaced on disk with the
     * defaults. A read or parse error returns the defaults without writing.
     */
    public static List<String> load() {
        // Defaults are resolved first so that every return path, the error branch included, has a
        // list to return.
        List<String> defaults = loadBundledDefaults();
        try {
            if (!Files.exists(CONFIG_PATH)) {
                save(defaults);
                return defaults;
            }
            String json = Files.readString(CONFIG_PATH);
            List<String> emotes = GSON.fromJson(json, LIST_TYPE);
            // Gson yields null for an empty or whitespace-only file, so that case is rewritten
            // with defaults just like an empty array.
            if (emotes == null || emotes.isEmpty()) {
                save(defaults);
                return defaults;
            }
            return emotes;
        } catch (IOException | JsonParseException ignored) {
            return defaults;
        }
    }

    public static void save(List<String> emotes) {
        try {
            // Creates the config directory if needed. Write errors are swallowed, so load still
            // returns the defaults when they could not be saved.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(emotes, LIST_TYPE));
        } catch (IOException ignored) {
        }
    }

    private static List<String> loadBundledDefaults() {
        Optional<ModContainer> modContainer = FabricLoader.getInstance().getModContainer(MOD_ID);
        if (modContainer.isPresent()) {
            // Looks the file up inside the mod's own resources, not on the config path.
            Optional<Path> path = modContainer.get().findPath(DEFAULT_EMOTES_RESOURCE);
            if (path.isPresent()) {
                try {
                    String json = Files.readString(path.get());
                    List<String> emotes = GSON.fromJson(json, LIST_TYPE);
                    if (emotes != null && !emotes.isEmpty()) {
                        return emotes;
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return List.of("♪", "♩", "♫", "♬", "✄", "✂");
    }
}
