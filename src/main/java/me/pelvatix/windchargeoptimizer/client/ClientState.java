/*
 * True only when the client has both a level and a player loaded.
 */
package me.pelvatix.windchargeoptimizer.client;

import net.minecraft.client.Minecraft;

public final class ClientState {
    private ClientState() {
    }

    public static boolean ready() {
        Minecraft client = Minecraft.getInstance();
        return client.level != null && client.player != null;
    }
}
