/*
 * Hooks the client's common packet listener so that each new connection starts with the opt-out
 * flag reset and no predicted charges. It also lets a server opt-out payload switch prediction
 * off. Both hooks feed ServerOptOut and WindCharges, whose shared static state decides whether
 * prediction runs.
 */
package me.pelvatix.windchargeoptimizer.mixin;

import me.pelvatix.windchargeoptimizer.optout.ServerOptOut;
import me.pelvatix.windchargeoptimizer.windcharge.WindCharges;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientCommonPacketListenerImpl.class)
public class ClientCommonNetworkHandlerMixin {
    /**
     * Runs after the constructor returns, so an opt-out or leftover charges from an earlier server
     * do not carry over.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void windChargeOptimizer$init(Minecraft minecraft, Connection connection, CommonListenerCookie cookie, CallbackInfo ci) {
        ServerOptOut.reset();
        WindCharges.clear();
    }

    @Inject(method = "handleCustomPayload(Lnet/minecraft/network/protocol/common/ClientboundCustomPayloadPacket;)V", at = @At("HEAD"), cancellable = true)
    private void windChargeOptimizer$handleCustomPayload(ClientboundCustomPayloadPacket packet, CallbackInfo ci) {
        // An opt-out payload drops all predicted charges and cancels the listener's own handling
        // of that packet. Any other payload passes through untouched.
        if (ServerOptOut.handle(packet.payload())) {
            WindCharges.clear();
            ci.cancel();
        }
    }
}
