// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final StructureTemplateManager structureManager;
    private final RegistryAccess registryAccess;
    private final DimensionDataStorage dataStorage;
    private final Set<Long> loadedChunks = new HashSet<>();
    /**
     * Each level starts with spawn (0, 64, 0), not read from level data.
     */
    private BlockPos sharedSpawn = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, StructureTemplateManager structureManager,
                       RegistryAccess registryAccess, DimensionDataStorage dataStorage) {
        super(dimension);
        this.server = server;
        this.structureManager = structureManager;
        this.registryAccess = registryAccess;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * The angle is ignored; only the position is kept.
     */
    public void m_8733_(BlockPos pos, float angle) {
        sharedSpawn = pos;
    }

    public BlockPos m_220360_() {
        return sharedSpawn;
    }

    public StructureTemplateManager m_215082_() {
        return structureManager;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /**
     * Only chunks passed to loadChunk count, and none ever unloads.
     */
    public boolean m_7232_(int chunkX, int chunkZ) {
        return loadedChunks.contains(new ChunkPos(chunkX, chunkZ).m_45588_());
    }

    public void loadChunk(ChunkAccess chunk) {
        loadedChunks.add(chunk.m_7697_().m_45588_());
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, chunk));
    }
}
