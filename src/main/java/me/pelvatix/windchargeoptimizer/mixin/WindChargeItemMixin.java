/*
 * Hooks the start of wind charge item use. On the client it builds a ClientWindCharge for the user
 * and hands it, with the stack in the used hand, to WindCharges.throwClientWindCharge, which the
 * tests show may refuse it.
 */
package me.pelvatix.windchargeoptimizer.mixin;

import me.pelvatix.windchargeoptimizer.entity.ClientWindCharge;
import me.pelvatix.windchargeoptimizer.windcharge.WindCharges;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.WindChargeItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WindChargeItem.class)
public class WindChargeItemMixin {
    @Inject(method = "use", at = @At("HEAD"))
    private void windChargeOptimizer$use(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // Server-side calls are skipped. The return value is never set and the hook can't cancel,
        // so the game's own use logic still runs after it.
        if (level instanceof ClientLevel clientLevel) {
            WindCharges.throwClientWindCharge(clientLevel, new ClientWindCharge(level, player), player.getItemInHand(hand));
        }
    }
}
