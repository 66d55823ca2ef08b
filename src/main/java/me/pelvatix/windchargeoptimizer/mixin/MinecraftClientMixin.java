/*
 * Calls WindCharges.tick at the end of every client tick, after the game's own tick work, so
 * prediction upkeep follows the game's tick clock.
 */
package me.pelvatix.windchargeoptimizer.mixin;

import me.pelvatix.windchargeoptimizer.windcharge.WindCharges;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftClientMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void windChargeOptimizer$tick(CallbackInfo ci) {
        WindCharges.tick();
    }
}
