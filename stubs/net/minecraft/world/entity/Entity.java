// Stand-in for Minecraft's Entity, with the setters that Entity Culling adds.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    public double x, y, z;
    public float xRot, yRot;
    public boolean onGround, removed, culled, outOfCamera;
    public UUID uuid = UUID.randomUUID();
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    /**
     * Ids start at 0 here; the game numbers each new entity from a counter.
     */
    private int id;

    /**
     * Moves by the full delta each tick in this stub, unlike the game's Entity.tick, which leaves
     * movement to subclasses.
     */
    public void tick() {
        tickCount++;
        x += deltaMovement.x();
        y += deltaMovement.y();
        z += deltaMovement.z();
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isRemoved() {
        return removed;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void setCulled(boolean culled) {
        this.culled = culled;
    }

    public void setOutOfCamera(boolean outOfCamera) {
        this.outOfCamera = outOfCamera;
    }

    public enum RemovalReason {
        DISCARDED
    }
}
