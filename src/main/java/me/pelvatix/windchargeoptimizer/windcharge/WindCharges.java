/*
 * Predicts wind charges on the client. A thrown charge gets a negative id, enters the level and
 * WindChargeBuffer, and is aged by tick. While predictions exist, handleServerWindCharge cancels
 * the matching charge from the server. Prediction is active only while ClientState is ready and
 * the server has not opted out; otherwise tick clears everything.
 */
package me.pelvatix.windchargeoptimizer.windcharge;

import me.pelvatix.windchargeoptimizer.client.ClientState;
import me.pelvatix.windchargeoptimizer.compat.EntityCullingCompat;
import me.pelvatix.windchargeoptimizer.entity.ClientWindCharge;
import me.pelvatix.windchargeoptimizer.optout.ServerOptOut;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.WindCharge;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class WindCharges {
    /**
     * Passed to shootFromRotation as speed and divergence.
     */
    private static final float POWER = 1.5F;
    private static final float DIVERGENCE = 1.0F;

    /**
     * Ticks until another throw is allowed: set to 3 by a throw, counted down by tick, zeroed by
     * clear.
     */
    private static int cooldown;
    /**
     * Stays negative: it starts at -1 and wraps back to -1 after Integer.MIN_VALUE.
     */
    private static int nextClientChargeId = -1;

    private WindCharges() {
    }

    public static void tick() {
        if (!enabled()) {
            clear();
            return;
        }

        if (cooldown > 0) {
            cooldown--;
        }

        for (ClientWindCharge charge : WindChargeBuffer.all()) {
            // A charge is dropped once it is removed or older than 120 ticks. destroy takes it out
            // of the buffer during this loop, which the concurrent set allows.
            if (charge.isRemoved() || charge.tickCount > 120) {
                destroy(charge);
                continue;
            }

            EntityCullingCompat.forceVisible(charge);
        }
    }

    public static boolean enabled() {
        return ClientState.ready() && !ServerOptOut.disabled();
    }

    public static void throwClientWindCharge(ClientLevel level, ClientWindCharge charge, ItemStack stack) {
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        // Any missing piece or an active cooldown makes the throw a no-op, so nothing is spawned
        // or recorded.
        if (!enabled() || cooldown > 0 || level == null || charge == null || player == null || stack == null) {
            return;
        }

        if (player.getCooldowns().isOnCooldown(stack)) {
            return;
        }

        // The id is set before addEntity so the level stores the charge under it; destroy later
        // removes it by that id.
        charge.setId(nextClientChargeId(level));
        level.addEntity(charge);
        applyVelocity(charge, player, 0.0F, POWER, DIVERGENCE);
        WindChargeBuffer.add(charge);
        // This blocks further throws until tick has run three times.
        cooldown = 3;
    }

    public static void handleServerWindCharge(WindCharge charge, CallbackInfo ci) {
        if (!enabled() || !WindChargeBuffer.hasCharges()) {
            return;
        }

        Entity owner = charge.getOwner();
        Entity player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        // The server's charge is cancelled if the local player owns it (same reference or same
        // UUID), or if it lies within 3 blocks (9 is 3 squared) of any prediction.
        if (owner == player || (owner != null && owner.getUUID().equals(player.getUUID())) || closeToPredictedCharge(charge)) {
            ci.cancel();
        }
    }

    public static void destroy(ClientWindCharge charge) {
        Minecraft client = Minecraft.getInstance();
        // Removal from the level happens only if the charge was still in the buffer, so repeat
        // calls do nothing. With no level, the charge stays in the buffer.
        if (client.level != null && WindChargeBuffer.remove(charge)) {
            client.level.removeEntity(charge.getId(), Entity.RemovalReason.DISCARDED);
        }
    }

    public static void clear() {
        // The buffer is emptied afterwards because destroy leaves entries in place when there is
        // no level.
        WindChargeBuffer.all().forEach(WindCharges::destroy);
        WindChargeBuffer.clear();
        cooldown = 0;
    }

    private static boolean closeToPredictedCharge(WindCharge charge) {
        for (ClientWindCharge predicted : WindChargeBuffer.all()) {
            if (predicted.distanceToSqr(charge) < 9.0D) {
                return true;
            }
        }

        return false;
    }

    private static void applyVelocity(WindCharge charge, Entity shooter, float roll, float speed, float divergence) {
        charge.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot(), roll, speed, divergence);
        Vec3 movement = shooter.getDeltaMovement();
        // The shooter's own motion is added, but vertical motion is ignored while the shooter is
        // on the ground.
        charge.setDeltaMovement(charge.getDeltaMovement().add(movement.x(), shooter.onGround() ? 0.0D : movement.y(), movement.z()));
    }

    // Picks the next negative entity id not already used in the level.
    private static int nextClientChargeId(ClientLevel level) {
        // Example: the field is -1 and id -1 is taken, so id and field both become -2. If -2 is
        // free, the field moves to -3 and -2 is returned.
        int id = nextClientChargeId;
        while (level.getEntity(id) != null) {
            id = decrementClientChargeId();
        }

        decrementClientChargeId();
        return id;
    }

    private static int decrementClientChargeId() {
        nextClientChargeId = nextClientChargeId == Integer.MIN_VALUE ? -1 : nextClientChargeId - 1;
        return nextClientChargeId;
    }
}
