// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

/**
 * No character check on namespace or path, unlike Minecraft.
 */
public record Identifier(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
