/*
 * Runs at the start of each add of an entity to the client level, ahead of the game's own code. It
 * passes wind charges to WindCharges, which may cancel the add through the callback.
 */
package me.pelvatix.windchargeoptimizer.mixin;

import me.pelvatix.windchargeoptimizer.entity.ClientWindCharge;
import me.pelvatix.windchargeoptimizer.windcharge.WindCharges;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.WindCharge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public class ClientWorldMixin {
    @Inject(method = "addEntity", at = @At("HEAD"), cancellable = true)
    private void windChargeOptimizer$addEntity(Entity entity, CallbackInfo ci) {
        // A ClientWindCharge is let through untouched, so the client's own predictions are never
        // cancelled here.
        if (entity instanceof WindCharge charge && !(entity instanceof ClientWindCharge)) {
            WindCharges.handleServerWindCharge(charge, ci);
        }
    }
}
