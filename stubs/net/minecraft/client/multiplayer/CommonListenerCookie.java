// Stand-in for Minecraft's CommonListenerCookie.
package net.minecraft.client.multiplayer;

public class CommonListenerCookie {
}
