/*
 * Wind charge created on the client for the local player, spawned at the owner's eye position. On
 * any hit it removes itself through WindCharges.destroy.
 */
package me.pelvatix.windchargeoptimizer.entity;

import me.pelvatix.windchargeoptimizer.windcharge.WindCharges;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.WindCharge;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ClientWindCharge extends WindCharge {
    public ClientWindCharge(Level level, Player owner) {
        super(owner, level, owner.getX(), owner.getEyeY(), owner.getZ());
    }

    @Override
    protected void onHit(HitResult hitResult) {
        WindCharges.destroy(this);
    }
}
