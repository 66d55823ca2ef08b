// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Only entities and cooldowns tick here, unlike the game's full tick.
     */
    public void tick() {
        if (level != null) {
            level.tickEntities();
        }
        if (player != null) {
            player.getCooldowns().tick();
        }
    }
}
