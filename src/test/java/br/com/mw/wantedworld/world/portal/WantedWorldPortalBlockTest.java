/*
 * Checks the ballonsparty portal block. A tick spent standing in it sends an overworld player to
 * that dimension's spawn center with yaw and pitch kept, starts the portal cooldown and saves a
 * return point in persistent data. A later tick in a portal there brings them back. Players on
 * cooldown, riding or carrying a passenger stay put, and a return with no saved point lands at
 * (0.5, 64, 0.5). playerInPortal places the portal in the player's own block, so the next tick
 * finds them inside it.
 */
package br.com.mw.wantedworld.world.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import br.com.mw.wantedworld.registry.ModBlocks;
import br.com.mw.wantedworld.world.WantedWorldDimensions;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class WantedWorldPortalBlockTest {
    private final MinecraftServer server = startedServer();
    private final ServerLevel overworld = server.m_129783_();
    private final ServerLevel ballonsparty = server.m_129880_(WantedWorldDimensions.BALLONSPARTY);

    private static MinecraftServer startedServer() {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        server.start();
        return server;
    }

    private static ServerPlayer playerInPortal(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        // Fixed yaw 45 and pitch 10 let assertAt check that every trip keeps the angles.
        player.m_7678_(x, y, z, 45.0F, 10.0F);
        level.setBlock(player.m_20183_(), ModBlocks.BALLONSPARTY_PORTAL.get().defaultBlockState());
        return player;
    }

    private static void assertAt(ServerPlayer player, ServerLevel level, double x, double y, double z) {
        assertSame(level, player.m_284548_());
        assertEquals(x, player.m_20185_());
        assertEquals(y, player.m_20186_());
        assertEquals(z, player.m_20189_());
        assertEquals(45.0F, player.m_146908_());
        assertEquals(10.0F, player.m_146909_());
    }

    @Test
    void aPortalTakesThePlayerToItsDimensionAndBack() {
        ServerPlayer player = playerInPortal(overworld, 5.2, 70, -3.7);
        player.tick();
        assertAt(player, ballonsparty, 30.5, 65, 32.5);
        // The arrival starts the portal cooldown, which keeps the player from bouncing straight
        // back.
        assertTrue(player.m_20092_());
        assertTrue(player.getPersistentData().m_128441_("wantedworld:return"));

        ballonsparty.setBlock(player.m_20183_(), ModBlocks.BALLONSPARTY_PORTAL.get().defaultBlockState());
        player.tick();
        // While that cooldown holds, standing in the destination portal does nothing.
        assertSame(ballonsparty, player.m_284548_());
        // Stepping one block off the portal for 300 ticks lets the cooldown lapse without touching
        // the portal.
        player.m_7678_(31.5, 65, 32.5, 45.0F, 10.0F);
        for (int tick = 0; tick < 300; tick++) {
            player.tick();
        }
        player.m_7678_(30.5, 65, 32.5, 45.0F, 10.0F);
        player.tick();
        // The return restores the exact pre-trip position, not a block center.
        assertAt(player, overworld, 5.2, 70, -3.7);

        // The return point lies in the portal, and standing there keeps the player home.
        for (int tick = 0; tick < 300; tick++) {
            player.tick();
        }
        assertAt(player, overworld, 5.2, 70, -3.7);
    }

    @Test
    void cooldownAndRidingKeepThePlayerAndAReturnWithoutAPointLandsAtTheOrigin() {
        ServerPlayer cooling = playerInPortal(overworld, 1.5, 70, 1.5);
        // Starting the cooldown by hand puts this player in the post-arrival state.
        cooling.m_20091_();
        ServerPlayer riding = playerInPortal(overworld, 2.5, 70, 2.5);
        // Riding a mount and carrying a passenger are separate cases, and each must block travel.
        riding.startRiding(new Entity(overworld));
        ServerPlayer carrying = playerInPortal(overworld, 3.5, 70, 3.5);
        new Entity(overworld).startRiding(carrying);
        for (ServerPlayer player : new ServerPlayer[] {cooling, riding, carrying}) {
            // Each of these players has x equal to z (1.5, 2.5, 3.5), so x serves for both in
            // assertAt.
            double x = player.m_20185_();
            player.tick();
            assertAt(player, overworld, x, 70, x);
        }

        // A new player here has no wantedworld:return tag, so the return falls back to the center
        // of (0, 64, 0).
        ServerPlayer returning = playerInPortal(ballonsparty, 30.5, 65, 32.5);
        returning.tick();
        assertAt(returning, overworld, 0.5, 64, 0.5);
    }
}
