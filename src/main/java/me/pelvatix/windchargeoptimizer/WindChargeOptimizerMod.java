/*
 * Declares the client entry point, whose initializer does nothing, plus the mod id constant.
 */
package me.pelvatix.windchargeoptimizer;

import net.fabricmc.api.ClientModInitializer;

public class WindChargeOptimizerMod implements ClientModInitializer {
    public static final String MOD_ID = "windchargeoptimizer";

    @Override
    public void onInitializeClient() {
    }
}
