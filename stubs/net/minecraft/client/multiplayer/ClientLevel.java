// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<Integer, Entity> entities = new HashMap<>();

    /**
     * A duplicate id silently replaces here; the game first removes the old entity.
     */
    public void addEntity(Entity entity) {
        entities.put(entity.getId(), entity);
    }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = entities.remove(id);
        if (entity != null) {
            entity.removed = true;
        }
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public void tickEntities() {
        new ArrayList<>(entities.values()).forEach(Entity::tick);
    }
}
