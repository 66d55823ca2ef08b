// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    /**
     * Keyed by stack, not the game's cooldown group.
     */
    private final Map<ItemStack, Integer> ticksLeft = new HashMap<>();

    public boolean isOnCooldown(ItemStack stack) {
        return ticksLeft.containsKey(stack);
    }

    public void addCooldown(ItemStack stack, int ticks) {
        ticksLeft.put(stack, ticks);
    }

    public void tick() {
        ticksLeft.replaceAll((stack, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
