// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    // A mod is loaded when a fabric.mod.json on the class path gives its id.
    public boolean isModLoaded(String id) throws IOException {
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            if (new String(url.openStream().readAllBytes()).matches("(?s).*\"id\"\\s*:\\s*\"" + id + "\".*")) {
                return true;
            }
        }
        return false;
    }
}
