/*
 * Places one of four aftonrobotics template variants below each aftonhouse structure start. A
 * chunk load that carries a valid aftonhouse start queues a request in the static PENDING queue.
 * The queue is drained at the end of each server tick, and also for requests near a player who
 * changes dimension, but only for requests whose surrounding chunks are loaded.
 * AftonRoboticsPlacementData records each handled chunk key, which both stops re-queuing and
 * discards duplicate requests.
 */
package br.com.mw.wantedworld.world;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

import br.com.mw.wantedworld.WantedWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Coloca a estrutura subterrânea do Afton Robotics exatamente 50 blocos abaixo
 * do {@code aftonhouse}. O posicionamento é feito uma vez por chunk inicial do house,
 * assim que a área ao redor estiver carregada.
 */
@Mod.EventBusSubscriber(modid = WantedWorld.MODID)
public final class AftonRoboticsPlacer {
    private static final ResourceLocation AFTONHOUSE_ID = new ResourceLocation(WantedWorld.MODID, "aftonhouse");

    /**
     * Held in memory only, so requests are lost on shutdown. An unprocessed chunk is queued again
     * the next time it loads, because only a completed placement marks it.
     */
    private static final Queue<PlacementRequest> PENDING = new ArrayDeque<>();

    private AftonRoboticsPlacer() {
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Client-side loads are ignored, since placement and the saved data live only on the
        // server.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        ChunkAccess chunk = event.getChunk();
        long chunkKey = chunk.m_7697_().m_45588_();

        AftonRoboticsPlacementData data = AftonRoboticsPlacementData.get(level);
        if (data.isProcessed(chunkKey)) {
            return;
        }

        // The aftonhouse entry is looked up in the level's structure registry on every load; if it
        // is absent, nothing is ever queued.
        Structure aftonhouse = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(AFTONHOUSE_ID);
        if (aftonhouse == null) {
            return;
        }

        // Only a chunk that returns a valid start for aftonhouse gets queued, and its chunk key
        // identifies the request from then on.
        StructureStart start = chunk.m_213652_(aftonhouse);
        if (start == null || !start.m_73603_()) {
            return;
        }

        // Built from three coordinates read off the start; the placement step later offsets this
        // point by 50.
        BlockPos housePos = new BlockPos(
                start.m_73601_().m_162395_(),
                start.m_73601_().m_162396_(),
                start.m_73601_().m_162398_()
        );

        // The dimension is stored as its string id so the tick handler can resolve the level again
        // from the server. The same chunk can be queued more than once if it reloads before
        // placement.
        PENDING.add(new PlacementRequest(level.m_46472_().m_135782_().toString(), chunkKey, housePos));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Works once per tick, in the END phase, and returns at once when nothing is queued.
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty()) {
            return;
        }

        Iterator<PlacementRequest> iterator = PENDING.iterator();
        while (iterator.hasNext()) {
            PlacementRequest request = iterator.next();
            ServerLevel level = event.getServer().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.m_135820_(request.dimensionId)));
            // A dimension the server no longer has drops the request instead of retrying it
            // forever.
            if (level == null) {
                iterator.remove();
                continue;
            }

            AftonRoboticsPlacementData data = AftonRoboticsPlacementData.get(level);
            // Drops duplicates queued by repeated loads of a chunk that has already been handled.
            if (data.isProcessed(request.chunkKey)) {
                iterator.remove();
                continue;
            }

            BlockPos roboticsPos = request.housePos.m_6625_(50);
            // Leaves the request queued, so it is retried every tick until its area is loaded.
            if (!isAreaLoaded(level, roboticsPos)) {
                continue;
            }

            // The variant is always 1 to 4 because floorMod keeps the remainder non-negative. For
            // example, a value of -5 gives 3, so aftonrobotics_4 is used, while 6 gives 2, so
            // aftonrobotics_3 is used.
            int variant = Math.floorMod(ChunkPos.m_151388_(request.housePos), 4) + 1;
            StructureTemplate template = level.m_215082_().m_230359_(new ResourceLocation(WantedWorld.MODID, "aftonrobotics_" + variant));
            // Placed with default settings, meaning no rotation or mirroring, and with the level's
            // random source.
            template.m_230328_(level, roboticsPos, roboticsPos, new StructurePlaceSettings(), level.m_213780_(), 2);

            // Marking the chunk before removal keeps any later duplicate of it from placing a
            // second copy.
            data.markProcessed(request.chunkKey);
            iterator.remove();
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel level = player.m_284548_();
        flushNearby(level, player.m_20183_());
    }

    /**
     * Repeats the placement steps of onServerTick, limited to requests whose dimension id matches
     * level and whose house lies within a distance of 256 from center. All other requests stay
     * queued untouched.
     */
    private static void flushNearby(ServerLevel level, BlockPos center) {
        Iterator<PlacementRequest> iterator = PENDING.iterator();
        while (iterator.hasNext()) {
            PlacementRequest request = iterator.next();
            if (!level.m_46472_().m_135782_().toString().equals(request.dimensionId)) {
                continue;
            }

            if (center.m_123333_(request.housePos) > 256) {
                continue;
            }

            AftonRoboticsPlacementData data = AftonRoboticsPlacementData.get(level);
            if (data.isProcessed(request.chunkKey)) {
                iterator.remove();
                continue;
            }

            BlockPos roboticsPos = request.housePos.m_6625_(50);
            if (!isAreaLoaded(level, roboticsPos)) {
                continue;
            }

            int variant = Math.floorMod(ChunkPos.m_151388_(request.housePos), 4) + 1;
            StructureTemplate template = level.m_215082_().m_230359_(new ResourceLocation(WantedWorld.MODID, "aftonrobotics_" + variant));
            template.m_230328_(level, roboticsPos, roboticsPos, new StructurePlaceSettings(), level.m_213780_(), 2);

            data.markProcessed(request.chunkKey);
            iterator.remove();
        }
    }

    private static boolean isAreaLoaded(ServerLevel level, BlockPos pos) {
        // Widens pos by 64 blocks on each side in X and Z and converts to chunk coordinates. For x
        // = 100, the span 36..164 covers chunk columns 2 to 10, so a matching Z span means 9 by 9
        // = 81 chunks are checked.
        int minChunkX = SectionPos.m_123171_(pos.m_123341_() - 64);
        int maxChunkX = SectionPos.m_123171_(pos.m_123341_() + 64);
        int minChunkZ = SectionPos.m_123171_(pos.m_123343_() - 64);
        int maxChunkZ = SectionPos.m_123171_(pos.m_123343_() + 64);

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // A single unloaded chunk fails the whole check, so the template is never placed
                // into a partly loaded area.
                if (!level.m_7232_(chunkX, chunkZ)) {
                    return false;
                }
            }
        }

        return true;
    }

    private record PlacementRequest(String dimensionId, long chunkKey, BlockPos housePos) {
    }
}
