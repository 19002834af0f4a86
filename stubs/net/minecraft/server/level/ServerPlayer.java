// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Entity {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public void m_8999_(ServerLevel destination, double x, double y, double z, float yaw, float pitch) {
        level = destination;
        m_7678_(x, y, z, yaw, pitch);
    }

    /**
     * Forge's travel-to-dimension event is not posted first, so nothing can cancel this change.
     */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        Entity placed = teleporter.placeEntity(this, m_284548_(), destination, m_146908_(), spawnPortal -> {
            level = destination;
            return this;
        });
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        return placed;
    }
}
