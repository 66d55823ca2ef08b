/*
 * Clears culling flags on an entity when the entityculling mod is present, using reflection only,
 * so the code runs whether or not that mod or Fabric Loader can be found. Whether the mod is
 * loaded is checked once and cached.
 */
package me.pelvatix.windchargeoptimizer.compat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

public final class EntityCullingCompat {
    /**
     * Computed once when the class loads, so forceVisible does nothing for the whole session if
     * this is false.
     */
    private static final boolean LOADED = isLoaded();

    private EntityCullingCompat() {
    }

    public static void forceVisible(Entity entity) {
        if (!LOADED || entity == null) {
            return;
        }

        // Each setter is looked up separately, so if one is missing the other is still tried.
        invoke(entity, "setCulled", false);
        invoke(entity, "setOutOfCamera", false);
    }

    private static boolean isLoaded() {
        try {
            Class<?> loader = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object instance = loader.getMethod("getInstance").invoke(null);
            Object result = loader.getMethod("isModLoaded", String.class).invoke(instance, "entityculling");
            return result instanceof Boolean loaded && loaded;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private static void invoke(Entity entity, String methodName, boolean value) {
        try {
            // getMethod finds public methods only, inherited ones included, on the entity's
            // runtime class; a missing method is silently skipped.
            Method method = entity.getClass().getMethod(methodName, boolean.class);
            method.invoke(entity, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
