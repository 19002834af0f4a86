// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
    private final ChunkPos pos;
    private final Map<Structure, StructureStart> starts = new HashMap<>();

    public ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public StructureStart m_213652_(Structure structure) {
        return starts.get(structure);
    }

    /**
     * Only stores the start; Minecraft's version also marks the chunk unsaved.
     */
    public void setStartForStructure(Structure structure, StructureStart start) {
        starts.put(structure, start);
    }
}
