// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent {
    /**
     * Unlike Forge's, this event holds no hand, face or hit result, only the player and position.
     */
    public static class RightClickBlock extends Event {
        private final ServerPlayer player;
        private final BlockPos pos;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public RightClickBlock(ServerPlayer player, BlockPos pos) {
            this.player = player;
            this.pos = pos;
        }

        public Level getLevel() {
            return player.m_284548_();
        }

        public BlockPos getPos() {
            return pos;
        }

        public Entity getEntity() {
            return player;
        }

        public void setCancellationResult(InteractionResult result) {
            cancellationResult = result;
        }

        public InteractionResult getCancellationResult() {
            return cancellationResult;
        }
    }
}
