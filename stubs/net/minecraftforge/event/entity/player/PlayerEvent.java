// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent {
    public static class PlayerChangedDimensionEvent extends Event {
        private final Entity player;

        public PlayerChangedDimensionEvent(Entity player) {
            this.player = player;
        }

        public Entity getEntity() {
            return player;
        }
    }
}
