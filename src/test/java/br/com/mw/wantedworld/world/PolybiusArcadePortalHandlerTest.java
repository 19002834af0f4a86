/*
 * Covers the mod's right-click handler for the block registered as
 * management_wanted:polybius_arcade_bottom. A click in the overworld must cancel the interaction
 * with SUCCESS. It must send the player to one of four arcade dimensions at its spawn block's
 * center, keeping yaw and pitch, and a second click there must return them to the exact spot they
 * left. Clicks in oldman are cancelled without moving the player, clicks on other blocks pass
 * through, and a return with no usable overworld point lands on the overworld spawn. Each test
 * gets a freshly started server through its instance fields.
 */
package br.com.mw.wantedworld.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class PolybiusArcadePortalHandlerTest {
    private static final Block ARCADE = new Block(BlockBehaviour.Properties.m_284310_());
    private static final BlockPos ARCADE_POS = new BlockPos(13, 71, 9);

    static {
        // Stands in for the block of the other mod that owns it.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("management_wanted", "polybius_arcade_bottom"), ARCADE);
    }

    /**
     * Field initializers run once per test instance, and JUnit's default per-method lifecycle
     * gives every test its own server.
     */
    private final MinecraftServer server = startedServer();
    private final ServerLevel overworld = server.m_129783_();

    private static MinecraftServer startedServer() {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        server.start();
        return server;
    }

    private static PlayerInteractEvent.RightClickBlock click(ServerPlayer player, Block block) {
        // The block goes into whatever level the player is in now, so a click after a trip targets
        // the arcade dimension's copy.
        player.m_284548_().setBlock(ARCADE_POS, block.defaultBlockState());
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, ARCADE_POS);
        // The Forge bus runs listeners synchronously, so the event's cancel state and result are
        // final when post returns.
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Doubles and floats are compared exactly, so a return must reproduce the position bit for
     * bit.
     */
    private static void assertAt(ServerPlayer player, ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        assertSame(level, player.m_284548_());
        assertEquals(x, player.m_20185_());
        assertEquals(y, player.m_20186_());
        assertEquals(z, player.m_20189_());
        assertEquals(yaw, player.m_146908_());
        assertEquals(pitch, player.m_146909_());
    }

    @Test
    void theArcadeSendsThePlayerToARandomArcadeDimensionAndBack() {
        ServerPlayer player = new ServerPlayer(overworld);
        // Off-center coordinates and nonzero angles make the exact-return check meaningful.
        player.m_7678_(12.3, 71, 8.9, 90.0F, 5.0F);
        PlayerInteractEvent.RightClickBlock event = click(player, ARCADE);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());

        // Oldman is absent, so landing there would give a null spawn and fail assertNotNull; any
        // of these four passes.
        Map<ResourceKey<Level>, BlockPos> spawns = Map.of(
                WantedWorldDimensions.BALLONSPARTY, new BlockPos(30, 65, 32),
                WantedWorldDimensions.SHADOW_DAY, new BlockPos(30, 68, 2),
                WantedWorldDimensions.FOLLOWTHEM, new BlockPos(18, 65, 30),
                WantedWorldDimensions.LASTGIFT, new BlockPos(18, 65, 31));
        BlockPos spawn = spawns.get(player.m_284548_().m_46472_());
        assertNotNull(spawn);
        // Arrival is at the spawn block's horizontal center, for example (30.5, 65, 32.5) in
        // ballonsparty, with angles unchanged.
        assertAt(player, player.m_284548_(), spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 90.0F, 5.0F);

        // This click happens inside the arcade dimension and must use the overworld point saved by
        // the first click.
        click(player, ARCADE);
        assertAt(player, overworld, 12.3, 71, 8.9, 90.0F, 5.0F);
    }

    @Test
    void oldmanAndOtherBlocksKeepThePlayerAndAReturnWithoutAnOverworldPointLandsOnTheWorldSpawn() {
        ServerPlayer inOldman = new ServerPlayer(server.m_129880_(WantedWorldDimensions.OLDMAN));
        inOldman.m_7678_(1.5, 64, 1.5, 0.0F, 0.0F);
        assertTrue(click(inOldman, ARCADE).isCanceled());
        // In oldman the click is still consumed, but the player's level, position and angles stay
        // as they were.
        assertAt(inOldman, server.m_129880_(WantedWorldDimensions.OLDMAN), 1.5, 64, 1.5, 0.0F, 0.0F);

        ServerPlayer elsewhere = new ServerPlayer(overworld);
        // A different block leaves the event uncancelled and the player where they were.
        PlayerInteractEvent.RightClickBlock other = click(elsewhere, new Block(BlockBehaviour.Properties.m_284310_()));
        assertFalse(other.isCanceled());
        assertSame(overworld, elsewhere.m_284548_());

        // Moving the overworld spawn away from the default (0, 64, 0) tells a spawn landing apart
        // from an origin landing.
        overworld.m_8733_(new BlockPos(7, 80, -3), 0.0F);
        ServerPlayer unsaved = new ServerPlayer(server.m_129880_(WantedWorldDimensions.LASTGIFT));
        ServerPlayer savedElsewhere = new ServerPlayer(server.m_129880_(WantedWorldDimensions.LASTGIFT));
        CompoundTag elsewhereReturn = new CompoundTag();
        // A saved point whose dim is oldman must be treated like having no point at all, just as
        // unsaved, which has no return tag.
        elsewhereReturn.m_128359_("dim", "wantedworld:oldman");
        savedElsewhere.getPersistentData().m_128365_("wantedworld:return", elsewhereReturn);
        for (ServerPlayer player : new ServerPlayer[] {unsaved, savedElsewhere}) {
            click(player, ARCADE);
            // Both land on the spawn block's center, (7, 80, -3) shifted by 0.5 horizontally, with
            // zero angles.
            assertAt(player, overworld, 7.5, 80, -2.5, 0.0F, 0.0F);
        }
    }
}
