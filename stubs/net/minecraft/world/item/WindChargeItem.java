// Stand-in for Minecraft's WindChargeItem.
package net.minecraft.world.item;

public class WindChargeItem extends Item {
}
