// Stand-in for the mod loader: the game folder's config/ and the mods whose fabric.mod.json is on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new HashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                // A fabric.mod.json inside a jar fails here and ends in IllegalStateException,
                // while the real loader reads mods from jars.
                Path file = Path.of(url.toURI());
                JsonObject metadata = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                mods.put(metadata.get("id").getAsString(), new ModContainer(file.getParent(), metadata));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    public Collection<ModContainer> getAllMods() { return mods.values(); }
}
