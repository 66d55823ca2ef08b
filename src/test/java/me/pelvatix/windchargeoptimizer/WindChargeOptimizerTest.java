/*
 * Checks the wind charge prediction end to end through Example's simulated game events. It covers
 * the spawn velocity and ids, the throw rate and cooldown, expiry, the hiding of matching server
 * charges, the server opt-out and entity culling. Each test starts in a fresh world, and
 * WindChargeBuffer's static methods show which predictions are alive.
 */
package me.pelvatix.windchargeoptimizer;

import static me.pelvatix.windchargeoptimizer.Example.*;
import static me.pelvatix.windchargeoptimizer.windcharge.WindChargeBuffer.*;
import static org.junit.jupiter.api.Assertions.*;

import me.pelvatix.windchargeoptimizer.entity.ClientWindCharge;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.WindCharge;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class WindChargeOptimizerTest {
    // JUnit makes a new instance for each test, so each test joins a new world.
    private final LocalPlayer player = join();

    // The newest prediction has the lowest id.
    private static ClientWindCharge thrown() {
        use();
        // If the use spawned nothing, this returns an older prediction, or null when none is left.
        return all().stream().reduce((a, b) -> b.getId() < a.getId() ? b : a).orElse(null);
    }

    @Test
    void mixinConfigListsEveryMixin() throws Exception {
        String config = new String(getClass().getResourceAsStream("/windchargeoptimizer.mixins.json").readAllBytes());
        // Only checks that the four names appear in this order in the raw config text.
        assertTrue(config.matches("(?s).*ClientCommonNetworkHandlerMixin.*ClientWorldMixin.*MinecraftClientMixin.*WindChargeItemMixin.*"));
    }

    @Test
    void throwSpawnsPredictionWithFreeIdAlongViewWithPlayerMotion() {
        player.setDeltaMovement(new Vec3(0.2, -0.08, 0));
        player.onGround = true;
        ClientWindCharge charge = thrown();
        assertTrue(charge.getId() < 0);
        assertSame(charge, CLIENT.level.getEntity(charge.getId()));
        // Pitch and yaw 0 aim along +z at speed 1.5. The player's x motion 0.2 is added, and its y
        // motion is dropped because the player is on the ground.
        assertEquals(new Vec3(0.2, 0, 1.5), charge.getDeltaMovement());
        Entity taken = new Entity();
        taken.setId(charge.getId() - 1);
        CLIENT.level.addEntity(taken);
        tick(3);
        player.onGround = false;
        ClientWindCharge next = thrown();
        // charge - 1 is taken, so the next free id is charge - 2.
        assertEquals(charge.getId() - 2, next.getId());
        assertEquals(-0.08, next.getDeltaMovement().y(), 1e-9);
    }

    @Test
    void throwsOncePer3TicksAndNotOnCooldown() {
        use();
        tick(2);
        // Two ticks after a throw is too soon; three is enough.
        use();
        assertEquals(1, all().size());
        tick(1);
        use();
        assertEquals(2, all().size());
        player.getCooldowns().addCooldown(player.getItemInHand(InteractionHand.MAIN_HAND), 10);
        // The 10-tick cooldown still has 7 ticks left after these 3.
        tick(3);
        use();
        assertEquals(2, all().size());
    }

    @Test
    void predictionDroppedAfter120TicksOnHitAndOnLeaving() {
        ClientWindCharge flying = thrown();
        tick(120);
        assertSame(flying, CLIENT.level.getEntity(flying.getId()));
        player.xRot = 90;
        ClientWindCharge falling = thrown();
        // Tick 121 drops the first charge. The falling one reaches y 0 and is removed on its
        // second tick.
        tick(1);
        assertTrue(flying.isRemoved() && !all().contains(flying));
        tick(1);
        assertNull(CLIENT.level.getEntity(falling.getId()));
        tick(1);
        assertNotNull(thrown());
        // With no level, the next tick clears every prediction.
        CLIENT.level = null;
        tick(1);
        assertFalse(hasCharges());
    }

    @Test
    void serverChargeHiddenWhenOwnedOrNearPrediction() {
        LocalPlayer sameUuid = new LocalPlayer();
        sameUuid.uuid = player.uuid;
        // With no prediction alive, even the player's own charge is added.
        assertTrue(arrive(new WindCharge(player, CLIENT.level, 0, 1, 0)));
        assertTrue(arrive(thrown()));
        // Once a prediction is alive, owned charges are hidden even 50 away, matched by UUID.
        // Unowned ones are hidden only when close.
        assertFalse(arrive(new WindCharge(player, CLIENT.level, 50, 1, 0)));
        assertFalse(arrive(new WindCharge(sameUuid, CLIENT.level, 50, 1, 0)));
        assertFalse(arrive(new WindCharge(null, CLIENT.level, 2, 1.62, 0)));
        assertTrue(arrive(new WindCharge(null, CLIENT.level, 4, 1.62, 0)));
    }

    @Test
    void optOutDropsPredictionsUntilNewConnection() {
        ClientWindCharge charge = thrown();
        assertTrue(receive("other"));
        // Other paths pass on; disable is consumed and removes live predictions.
        assertFalse(receive("disable"));
        assertTrue(charge.isRemoved());
        tick(3);
        use();
        assertFalse(hasCharges());
        join();
        assertNotNull(thrown());
        // Joining again drops predictions from the earlier connection.
        join();
        assertFalse(hasCharges());
    }

    @Test
    void entityCullingKeepsPredictionsVisible() {
        ClientWindCharge charge = thrown();
        charge.culled = true;
        charge.outOfCamera = true;
        tick(1);
        // One tick clears both culling flags on predictions.
        assertFalse(charge.culled || charge.outOfCamera);
    }
}
