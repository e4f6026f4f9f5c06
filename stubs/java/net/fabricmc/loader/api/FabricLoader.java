// Stand-in for Fabric Loader's FabricLoader: the config folder and the entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.Knot;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return Knot.instance();
    }

    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
