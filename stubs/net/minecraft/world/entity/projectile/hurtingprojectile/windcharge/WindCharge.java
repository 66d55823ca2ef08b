// Stand-in for Minecraft's WindCharge.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class WindCharge extends Entity {
    private final Player owner;

    public WindCharge(Player owner, Level level, double x, double y, double z) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Entity getOwner() {
        return owner;
    }

    /**
     * Divergence and the shooter's motion are ignored here; the game adds random spread and the
     * shooter's motion.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float divergence) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        setDeltaMovement(new Vec3(-Math.sin(yaw) * Math.cos(pitch) * speed, -Math.sin(pitch + Math.toRadians(roll)) * speed, Math.cos(yaw) * Math.cos(pitch) * speed));
    }

    @Override
    public void tick() {
        super.tick();
        if (y <= 0) {
            onHit(new HitResult());
        }
    }

    protected void onHit(HitResult hitResult) {
    }
}
