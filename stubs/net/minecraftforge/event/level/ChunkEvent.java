// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent {
    /**
     * Has no isNewChunk flag, which Forge's ChunkEvent.Load provides.
     */
    public static class Load extends Event {
        private final Level level;
        private final ChunkAccess chunk;

        public Load(Level level, ChunkAccess chunk) {
            this.level = level;
            this.chunk = chunk;
        }

        public Level getLevel() {
            return level;
        }

        public ChunkAccess getChunk() {
            return chunk;
        }
    }
}
