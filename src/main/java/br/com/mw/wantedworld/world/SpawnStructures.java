/*
 * Runs at each server start to set the spawn point of every Wanted World dimension. It also places
 * that dimension's starting template at 0, 64, 0 whenever the block there is air. ensureAll pairs
 * each dimension key with a template id of the same path and a spawn position, and ensure does the
 * work for one dimension, skipping any dimension the server lacks.
 */
package br.com.mw.wantedworld.world;

import br.com.mw.wantedworld.WantedWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.jetbrains.annotations.Nullable;

/**
 * Garante que as estruturas iniciais de cada dimensão do Wanted World sejam colocadas
 * em (0, 64, 0) quando essa posição estiver vazia. Também define o ponto de spawn
 * de cada dimensão.
 */
public final class SpawnStructures {
    private SpawnStructures() {
    }

    public static void ensureAll(MinecraftServer server) {
        // These spawn positions duplicate WantedWorldSpawnPoints; change both together so arcade
        // arrivals and the level spawn agree.
        ensure(server, WantedWorldDimensions.BALLONSPARTY, new ResourceLocation(WantedWorld.MODID, "ballonsparty"), new BlockPos(30, 65, 32));
        ensure(server, WantedWorldDimensions.FOLLOWTHEM, new ResourceLocation(WantedWorld.MODID, "followthem"), new BlockPos(18, 65, 30));
        ensure(server, WantedWorldDimensions.LASTGIFT, new ResourceLocation(WantedWorld.MODID, "lastgift"), new BlockPos(18, 65, 31));
        ensure(server, WantedWorldDimensions.OLDMAN, new ResourceLocation(WantedWorld.MODID, "oldman"), new BlockPos(30, 68, 2));
        ensure(server, WantedWorldDimensions.SHADOW_DAY, new ResourceLocation(WantedWorld.MODID, "shadow_day"), new BlockPos(30, 68, 2));
    }

    private static void ensure(MinecraftServer server, ResourceKey<Level> dimensionKey, ResourceLocation structureId, BlockPos spawnPos) {
        @Nullable
        ServerLevel level = server.m_129880_(dimensionKey);
        if (level == null) {
            return;
        }

        // Set on every start, before the air check, so the spawn is refreshed even when the
        // structure already exists; the angle is 0.
        level.m_8733_(spawnPos, 0.0F);

        BlockPos structurePos = new BlockPos(0, 64, 0);
        // A non-air block at the origin is taken to mean the structure is present. The template is
        // therefore placed again only if that block later becomes air.
        if (!level.m_8055_(structurePos).m_60795_()) {
            return;
        }

        StructureTemplate template = level.m_215082_().m_230359_(structureId);
        StructurePlaceSettings settings = new StructurePlaceSettings();
        // Places at the origin with default settings and the level's random source, passing the
        // origin as both position arguments.
        template.m_230328_(level, structurePos, structurePos, settings, level.m_213780_(), 2);
    }
}
