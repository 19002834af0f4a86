/*
 * Checks the mod's startup wiring. After ModLoader.load, five portal blocks and matching block
 * items must be in the Forge registries. When the server starts, it must copy each dimension's
 * structure template so that template (0, 0, 0) lands at (0, 64, 0), and it must set a fixed spawn
 * in five dimensions. Each server test builds a MinecraftServer over an empty saved-data map and
 * seeds a template in the overworld's template manager before start(). It then reads blocks and
 * spawns back by identity and equality.
 */
package br.com.mw.wantedworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import br.com.mw.wantedworld.world.WantedWorldDimensions;
import br.com.mw.wantedworld.world.portal.WantedWorldPortalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class WantedWorldTest {
    /**
     * A fresh block's default state, compared with assertSame, so a match proves this exact state
     * was copied from the template.
     */
    private static final BlockState STONE = new Block(BlockBehaviour.Properties.m_284310_()).defaultBlockState();

    @Test
    void loadingRegistersEachPortalBlockAndItsItem() {
        ModLoader.load();
        // Each id must give a WantedWorldPortalBlock, and the item under the same id must be a
        // BlockItem wrapping that very block instance.
        for (String name : new String[] {"ballonsparty_portal", "followthem_portal", "lastgift_portal", "oldman_portal", "shadow_day_portal"}) {
            ResourceLocation id = new ResourceLocation("wantedworld", name);
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            assertInstanceOf(WantedWorldPortalBlock.class, block);
            assertSame(block, assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id)).getBlock());
        }
    }

    @Test
    void serverStartSetsEachSpawnAndPlacesTheStructureAtTheOrigin() {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        // The template must be seeded before start(), because placement is expected during the
        // starting event; stone at template (0, 0, 0) found at (0, 64, 0) fixes the placement
        // origin.
        server.m_129783_().m_215082_().m_230359_(new ResourceLocation("wantedworld", "ballonsparty")).setBlock(new BlockPos(0, 0, 0), STONE);
        server.start();

        assertSame(STONE, server.m_129880_(WantedWorldDimensions.BALLONSPARTY).m_8055_(new BlockPos(0, 64, 0)));
        // The first three spawns sit one block above y 64; oldman and shadow_day share (30, 68,
        // 2).
        Map<ResourceKey<Level>, BlockPos> spawns = Map.of(
                WantedWorldDimensions.BALLONSPARTY, new BlockPos(30, 65, 32),
                WantedWorldDimensions.FOLLOWTHEM, new BlockPos(18, 65, 30),
                WantedWorldDimensions.LASTGIFT, new BlockPos(18, 65, 31),
                WantedWorldDimensions.OLDMAN, new BlockPos(30, 68, 2),
                WantedWorldDimensions.SHADOW_DAY, new BlockPos(30, 68, 2));
        // Levels begin with spawn (0, 64, 0), so each match shows the start handler set that
        // dimension's spawn.
        spawns.forEach((dimension, spawn) -> assertEquals(spawn, server.m_129880_(dimension).m_220360_()));
    }

    @Test
    void anOccupiedOriginKeepsItsBlockAndStillGetsTheSpawn() {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        // A placed followthem template would turn (1, 64, 0) to stone.
        server.m_129783_().m_215082_().m_230359_(new ResourceLocation("wantedworld", "followthem")).setBlock(new BlockPos(1, 0, 0), STONE);
        ServerLevel followthem = server.m_129880_(WantedWorldDimensions.FOLLOWTHEM);
        BlockState occupant = new Block(BlockBehaviour.Properties.m_284310_()).defaultBlockState();
        // Occupying the origin before start is the condition under test.
        followthem.setBlock(new BlockPos(0, 64, 0), occupant);
        server.start();

        assertSame(occupant, followthem.m_8055_(new BlockPos(0, 64, 0)));
        // (1, 64, 0) staying air shows the whole template was skipped, not just the occupied
        // block.
        assertTrue(followthem.m_8055_(new BlockPos(1, 64, 0)).m_60795_());
        // The spawn is still set even though placement was skipped.
        assertEquals(new BlockPos(18, 65, 30), followthem.m_220360_());
    }
}
