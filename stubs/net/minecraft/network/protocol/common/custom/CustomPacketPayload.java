// Stand-in for Minecraft's CustomPacketPayload.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft's, Type here takes no generic payload parameter.
 */
public interface CustomPacketPayload {
    Type type();

    record Type(Identifier id) {
    }
}
