/*
 * Moves a server player who touches this block between one fixed destination level and the level
 * keyed Level.f_46428_. Touching it anywhere but the destination sends the player to the
 * destination, first saving their current level id, position and rotation in the player's
 * persistent data. Touching it inside the destination sends them to Level.f_46428_. The move runs
 * through changeDimension with a SpawnTeleporter, whose placeEntity passes players to
 * teleportPlayer. That method restores the saved point only when it was recorded in
 * Level.f_46428_, and otherwise puts the player on the centre of the spawn block for the target
 * level.
 */
package br.com.mw.wantedworld.world.portal;

import br.com.mw.wantedworld.world.WantedWorldSpawnPoints;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ITeleporter;

import org.jetbrains.annotations.Nullable;

/**
 * Sends players to destination, or from inside destination back to the Overworld. Each block
 * instance has one fixed destination.
 */
public class WantedWorldPortalBlock extends Block {
    /**
     * Fixed per block instance; it decides the trip's direction by comparison with the level the
     * block stands in.
     */
    private final ResourceKey<Level> destination;
    /**
     * Key of the compound in the player's persistent data that holds the return point; the other
     * keys name fields inside that compound.
     */
    private static final String RETURN_TAG = "wantedworld:return";
    private static final String RETURN_DIM = "dim";
    private static final String RETURN_X = "x";
    private static final String RETURN_Y = "y";
    private static final String RETURN_Z = "z";
    private static final String RETURN_YAW = "yaw";
    private static final String RETURN_PITCH = "pitch";

    public WantedWorldPortalBlock(BlockBehaviour.Properties properties, ResourceKey<Level> destination) {
        super(properties);
        this.destination = destination;
    }

    @Override
    public void m_7892_ ( BlockState state, Level level, BlockPos pos, Entity entity ) {
        if (level.f_46443_) {
            return;
        }
        if (entity instanceof ServerPlayer player) {
            if (player.m_20159_() || player.m_20160_()) {
                return;
            }
            if (player.m_20092_()) {
                player.m_20091_();
                return;
            }
            ServerLevel serverLevel = (ServerLevel) level;
            // A portal inside the destination leads back to the overworld
            ResourceKey<Level> targetKey = serverLevel.m_46472_() == destination ? Level.f_46428_ : destination;
            // A null lookup ends the method before saveReturn, so a failed trip never writes a
            // return point.
            @Nullable ServerLevel target = serverLevel.m_7654_().m_129880_(targetKey);
            if (target == null) {
                return;
            }
            // Only outbound trips save, so a return trip never overwrites the saved point with a
            // position inside the destination.
            if (targetKey != Level.f_46428_) {
                saveReturn(player, serverLevel);
            }
            player.m_20091_();
            player.changeDimension(target, new SpawnTeleporter(targetKey));
        }
    }

    @Override
    public RenderShape m_7514_ ( BlockState state ) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_ ( BlockState state, BlockGetter level, BlockPos pos, CollisionContext context ) {
        return Shapes.m_83144_();
    }

    /**
     * Carries the target key into placeEntity, which gets only the levels and not the key.
     */
    private static final class SpawnTeleporter implements ITeleporter {
        private final ResourceKey<Level> targetKey;

        private SpawnTeleporter(ResourceKey<Level> targetKey) {
            this.targetKey = targetKey;
        }

        @Override
        public Entity placeEntity ( Entity entity, ServerLevel currentWorld, ServerLevel destinationWorld, float yaw, Function<Boolean, Entity> repositionEntity ) {
            // Later placement acts on the entity returned here, not the one passed in.
            Entity repositioned = repositionEntity.apply(false);
            if (repositioned instanceof ServerPlayer serverPlayer) {
                teleportPlayer(serverPlayer, destinationWorld, targetKey);
            } else {
                // Other entities go to the spawn block centre, keeping their m_146909_ value and
                // taking the yaw passed in.
                BlockPos spawn = WantedWorldSpawnPoints.get(targetKey);
                repositioned.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, yaw, repositioned.m_146909_());
            }
            return repositioned;
        }
    }

    /**
     * Builds a fresh compound on each call and stores it under RETURN_TAG: the level id as a
     * string, x, y and z as doubles, and the two rotation values as floats.
     */
    private static void saveReturn(ServerPlayer player, ServerLevel fromLevel) {
        CompoundTag root = player.getPersistentData();
        CompoundTag tag = new CompoundTag();
        tag.m_128359_(RETURN_DIM, fromLevel.m_46472_().m_135782_().toString());
        tag.m_128347_(RETURN_X, player.m_20185_());
        tag.m_128347_(RETURN_Y, player.m_20186_());
        tag.m_128347_(RETURN_Z, player.m_20189_());
        tag.m_128350_(RETURN_YAW, player.m_146908_());
        tag.m_128350_(RETURN_PITCH, player.m_146909_());
        root.m_128365_(RETURN_TAG, tag);
    }

    /**
     * For Level.f_46428_, a saved point is used only when the stored level id matches; every other
     * case falls through to the spawn block.
     */
    private static void teleportPlayer(ServerPlayer player, ServerLevel destinationWorld, ResourceKey<Level> targetKey) {
        if (targetKey == Level.f_46428_) {
            CompoundTag root = player.getPersistentData();
            if (root.m_128441_(RETURN_TAG)) {
                CompoundTag tag = root.m_128469_(RETURN_TAG);
                ResourceLocation dimId = ResourceLocation.m_135820_(tag.m_128461_(RETURN_DIM));
                // The saved point is used only if it was recorded in the Overworld. A trip
                // started from any other level, a null id or a missing tag falls through to the
                // spawn point.
                if (dimId != null && dimId.equals(Level.f_46428_.m_135782_())) {
                    double x = tag.m_128459_(RETURN_X);
                    double y = tag.m_128459_(RETURN_Y);
                    double z = tag.m_128459_(RETURN_Z);
                    float yaw = tag.m_128457_(RETURN_YAW);
                    float pitch = tag.m_128457_(RETURN_PITCH);
                    player.m_8999_(destinationWorld, x, y, z, yaw, pitch);
                    return;
                }
            }
        }
        // For a spawn block of (10, 64, -3) the player lands at (10.5, 64, -2.5), with the
        // player's current m_146908_ and m_146909_ values passed through unchanged.
        BlockPos spawn = WantedWorldSpawnPoints.get(targetKey);
        player.m_8999_(destinationWorld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
    }
}
