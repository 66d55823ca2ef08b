// Stand-in for Minecraft's ClientCommonPacketListenerImpl.
package net.minecraft.client.multiplayer;

public abstract class ClientCommonPacketListenerImpl {
}
