/*
 * Drives the mod's placement of a lab below each aftonhouse structure in the overworld. The lab
 * template is seeded as wantedworld:aftonrobotics_3 before start. A chunk holding an aftonhouse
 * start is then loaded through ChunkEvent.Load together with its surroundings, and a server tick
 * or a player's portal return is expected to place the lab. Placement must wait until the whole
 * area around the lab is loaded. It must not repeat after a restart over the same saved-data map,
 * and it must happen on the arrival of a nearby player even before any tick.
 */
package br.com.mw.wantedworld.world;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import br.com.mw.wantedworld.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class AftonRoboticsPlacerTest {
    /**
     * Compared by identity, so finding it at LAB_POS proves the lab template was copied there.
     */
    private static final BlockState LAB = new Block(BlockBehaviour.Properties.m_284310_()).defaultBlockState();
    /**
     * Template (0, 0, 0) is expected here, 50 blocks under the house box's lowest corner (100, 70,
     * 200).
     */
    private static final BlockPos LAB_POS = new BlockPos(100, 20, 200);

    // The house starts in chunk (6, 12): floorMod(6 | 12L << 32, 4) + 1 gives variant 3.
    private static MinecraftServer startedServer(Map<String, CompoundTag> world) {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(world);
        // Only variant 3's template is seeded, so any other variant choice would leave LAB_POS air
        // and fail the LAB checks.
        server.m_129783_().m_215082_().m_230359_(new ResourceLocation("wantedworld", "aftonrobotics_3")).setBlock(new BlockPos(0, 0, 0), LAB);
        server.start();
        return server;
    }

    // The house chunk, then chunks 2..10 by 8..16, which cover 64 blocks around the lab, the last one only when asked.
    private static void loadHouseAndArea(ServerLevel level, boolean lastChunkToo) {
        // Fetched from the registry the server built from pack files, so the start carries the
        // same Structure instance the mod will find.
        Structure aftonhouse = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("wantedworld", "aftonhouse"));
        ChunkAccess house = new ChunkAccess(new ChunkPos(6, 12));
        // The box's minimum corner (100, 70, 200) lies in chunk (6, 12) and is what LAB_POS is
        // derived from.
        house.setStartForStructure(aftonhouse, new StructureStart(aftonhouse, new BoundingBox(100, 70, 200, 120, 90, 220)));
        // Chunk (6, 12) is also inside the loop's range, so its load event fires a second time
        // with a chunk that has no structure start.
        level.loadChunk(house);
        for (int x = 2; x <= 10; x++) {
            for (int z = 8; z <= 16; z++) {
                // Leaving out only the far corner (10, 16) keeps the area exactly one chunk short.
                if (lastChunkToo || x != 10 || z != 16) {
                    level.loadChunk(new ChunkAccess(new ChunkPos(x, z)));
                }
            }
        }
    }

    @Test
    void theLabIsPlacedUnderTheHouseOnceTheAreaIsLoaded() {
        MinecraftServer server = startedServer(new HashMap<>());
        ServerLevel overworld = server.m_129783_();
        loadHouseAndArea(overworld, false);
        server.tick();
        // With the corner chunk missing, a tick must not place the lab.
        assertTrue(overworld.m_8055_(LAB_POS).m_60795_());

        // Loading the last chunk completes the area, so the next tick places the pending lab.
        overworld.loadChunk(new ChunkAccess(new ChunkPos(10, 16)));
        server.tick();
        assertSame(LAB, overworld.m_8055_(LAB_POS));
    }

    @Test
    void aPlacedHouseGetsNoSecondLabAfterARestart() {
        // Both servers' DimensionDataStorage share this map; first.stop() saves into it, which is
        // how the second server can know the house already has its lab.
        Map<String, CompoundTag> world = new HashMap<>();
        MinecraftServer first = startedServer(world);
        loadHouseAndArea(first.m_129783_(), true);
        first.tick();
        assertSame(LAB, first.m_129783_().m_8055_(LAB_POS));
        first.stop();

        // New levels start empty, so air at LAB_POS after a full reload and tick means no second
        // placement.
        MinecraftServer second = startedServer(world);
        ServerLevel overworld = second.m_129783_();
        loadHouseAndArea(overworld, true);
        second.tick();
        assertTrue(overworld.m_8055_(LAB_POS).m_60795_());
    }

    @Test
    void aPlayerArrivingNearAPendingHouseGetsTheLabBeforeAnyTick() {
        MinecraftServer server = startedServer(new HashMap<>());
        ServerLevel overworld = server.m_129783_();
        loadHouseAndArea(overworld, true);
        BlockState portal = ModBlocks.BALLONSPARTY_PORTAL.get().defaultBlockState();
        ServerLevel ballonsparty = server.m_129880_(WantedWorldDimensions.BALLONSPARTY);

        // With no return point saved, the way back lands at (0.5, 64, 0.5), 306 blocks from the house.
        ServerPlayer far = new ServerPlayer(ballonsparty);
        // (30.5, 65, 32.5) is the ballonsparty spawn center, where its portal sits.
        far.m_7678_(30.5, 65, 32.5, 0.0F, 0.0F);
        ballonsparty.setBlock(far.m_20183_(), portal);
        far.tick();
        assertSame(overworld, far.m_284548_());
        // The far return still reaches the overworld but places nothing: no tick has run and the
        // landing is far from the house.
        assertTrue(overworld.m_8055_(LAB_POS).m_60795_());

        ServerPlayer player = new ServerPlayer(overworld);
        // Entering a portal at the house corner sends the player to ballonsparty and saves this
        // point as the way back.
        player.m_7678_(100.5, 70, 200.5, 0.0F, 0.0F);
        overworld.setBlock(player.m_20183_(), portal);
        player.tick();
        // The portal goes under the arrival spot, then the player steps one block aside for 300
        // ticks so the arrival cooldown lapses off the portal, as in the portal block test.
        ballonsparty.setBlock(player.m_20183_(), portal);
        player.m_7678_(31.5, 65, 32.5, 0.0F, 0.0F);
        for (int tick = 0; tick < 300; tick++) {
            player.tick();
        }
        player.m_7678_(30.5, 65, 32.5, 0.0F, 0.0F);
        player.tick();
        assertSame(overworld, player.m_284548_());
        // Arriving next to the house places the lab at once, with no server tick in between.
        assertSame(LAB, overworld.m_8055_(LAB_POS));
    }
}
