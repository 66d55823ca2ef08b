/*
 * Runs the mod's mixin handlers against the game classes without Mixin weaving. main joins a
 * world, throws one charge and steps ticks while printing its position. Each public helper stands
 * for one game event and calls the matching handler by reflection with the CallbackInfo the game
 * would pass. Where the handler can cancel, the helper then acts on the cancellation the way the
 * game would. All helpers share the one Minecraft instance, so the others need join to have set a
 * level and player first.
 */
package me.pelvatix.windchargeoptimizer;

import me.pelvatix.windchargeoptimizer.windcharge.WindChargeBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WindChargeItem;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Plays the game's part: each step runs the mixin handler that Mixin would weave there. */
public final class Example {
    public static final Minecraft CLIENT = Minecraft.getInstance();

    public static void main(String[] args) {
        new WindChargeOptimizerMod().onInitializeClient();
        // Height 3 gives the charge room to fall before WindCharge's y <= 0 hit check fires.
        join().y = 3;
        // Positive pitch aims downward, since the vertical velocity is minus the sine of the
        // pitch.
        CLIENT.player.xRot = 60;
        use();
        Entity charge = WindChargeBuffer.all().iterator().next();
        // Loops until the level no longer maps this id to this same charge, which happens once it
        // lands and is removed.
        while (CLIENT.level.getEntity(charge.getId()) == charge) {
            System.out.printf("tick %d: charge at y %.2f, z %.2f%n", charge.tickCount, charge.y, charge.z);
            tick(1);
        }
        System.out.println("the charge landed and is gone");
    }

    public static LocalPlayer join() {
        CLIENT.level = new ClientLevel();
        CLIENT.player = new LocalPlayer();
        CLIENT.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new WindChargeItem()));
        // Counts as a new connection, which the tests rely on to lift a server opt-out.
        run("ClientCommonNetworkHandlerMixin", "init", null, null, null, new CallbackInfo("<init>", false));
        return CLIENT.player;
    }

    public static void use() {
        run("WindChargeItemMixin", "use", CLIENT.level, CLIENT.player, InteractionHand.MAIN_HAND, new CallbackInfoReturnable<>("use", false));
    }

    public static void tick(int times) {
        for (int i = 0; i < times; i++) {
            CLIENT.tick();
            // Runs after the game's tick, matching the TAIL injection point.
            run("MinecraftClientMixin", "tick", new CallbackInfo("tick", false));
        }
    }

    /** An entity arrives from the server; true when it is added to the level. */
    public static boolean arrive(Entity entity) {
        // Cancellable, so the handler can veto the add.
        CallbackInfo ci = new CallbackInfo("addEntity", true);
        run("ClientWorldMixin", "addEntity", entity, ci);
        if (!ci.isCancelled()) {
            CLIENT.level.addEntity(entity);
        }
        return !ci.isCancelled();
    }

    /** A custom payload on windchargeoptimizer:path arrives; true when it passes on to later handlers. */
    public static boolean receive(String path) {
        CustomPacketPayload payload = () -> new CustomPacketPayload.Type(new Identifier("windchargeoptimizer", path));
        CallbackInfo ci = new CallbackInfo("handleCustomPayload", true);
        run("ClientCommonNetworkHandlerMixin", "handleCustomPayload", new ClientboundCustomPayloadPacket(payload), ci);
        return !ci.isCancelled();
    }

    private static void run(String mixin, String handler, Object... args) {
        try {
            // An exception thrown by a handler arrives wrapped in InvocationTargetException and
            // leaves as IllegalStateException.
            Class<?> type = Class.forName("me.pelvatix.windchargeoptimizer.mixin." + mixin);
            for (var method : type.getDeclaredMethods()) {
                if (method.getName().equals("windChargeOptimizer$" + handler)) {
                    method.setAccessible(true);
                    method.invoke(type.getDeclaredConstructor().newInstance(), args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
