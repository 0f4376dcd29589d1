// Stand-in for the mod loader's mod: its root folder and its parsed fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

public record ModContainer(Path root, JsonObject metadata) {
    public Optional<Path> findPath(String name) {
        return Optional.of(root.resolve(name)).filter(Files::exists);
    }
}
