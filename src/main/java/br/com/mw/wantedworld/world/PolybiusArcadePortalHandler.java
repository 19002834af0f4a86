/*
 * Turns right-clicks on the management_wanted polybius_arcade_bottom block into dimension travel.
 * From the Overworld, it stores the player's position and rotation in persistent data, picks one
 * of four destination keys at random and calls changeDimension with an ArcadeTeleporter. From one
 * of those four dimensions, it sends the player back to the Overworld. The teleporter passes
 * players to teleportPlayer, which restores the stored point, falls back to the Overworld spawn,
 * or uses WantedWorldSpawnPoints for arcade dimensions.
 */
package br.com.mw.wantedworld.world;

import java.util.List;
import java.util.function.Function;

import br.com.mw.wantedworld.WantedWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Gerencia os cliques no bloco {@code polybius_arcade_bottom} do mod "Management Wanted":
 *  - Se o bloco estiver na Overworld, salva as coordenadas de retorno e envia o jogador
 *    para uma das dimensões do Wanted World (BallonsParty, ShadowDay, FollowThem, LastGift)
 *    com uma seleção randômica.
 *  - Se o bloco estiver em uma dimensão do Wanted World, retorna o jogador à posição salva
 *    na Overworld (ou ao spawn da Overworld caso não exista registro).
 * Durante as transições de dimensão, um {@link ITeleporter} garante o posicionamento correto.
 */
@Mod.EventBusSubscriber(modid = WantedWorld.MODID)
public final class PolybiusArcadePortalHandler {
    /**
     * The block belongs to another mod and is matched by its registry id, so no class of that mod
     * is referenced.
     */
    private static final ResourceLocation TARGET_BLOCK = new ResourceLocation("management_wanted", "polybius_arcade_bottom");

    /**
     * Key in the player's persistent data under which the return compound is stored; the short
     * keys below name its fields.
     */
    private static final String RETURN_TAG = WantedWorld.MODID + ":return";
    private static final String RETURN_DIM = "dim";
    private static final String RETURN_X = "x";
    private static final String RETURN_Y = "y";
    private static final String RETURN_Z = "z";
    private static final String RETURN_YAW = "yaw";
    private static final String RETURN_PITCH = "pitch";

    /**
     * OLDMAN is not listed, so the arcade never sends players there, and clicking the arcade
     * inside it only cancels the interaction.
     */
    private static final List<ResourceKey<Level>> DESTINATIONS = List.of(
            WantedWorldDimensions.BALLONSPARTY,
            WantedWorldDimensions.SHADOW_DAY,
            WantedWorldDimensions.FOLLOWTHEM,
            WantedWorldDimensions.LASTGIFT
    );

    private PolybiusArcadePortalHandler() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        BlockState state = event.getLevel().m_8055_(event.getPos());
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(state.m_60734_());

        if (blockId == null || !blockId.equals(TARGET_BLOCK)) {
            return;
        }

        // Cancelled on both sides before the server check, so the client also reports success and
        // the block's own use action does not run.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel currentLevel = player.m_284548_();

        // Overworld departures save the return point first, because teleportPlayer reads it when
        // the player comes back.
        if (currentLevel.m_46472_() == Level.f_46428_) {
            saveReturn(player, currentLevel);
            // The index is drawn from the player's random source, bounded by the list size, so
            // each click picks one of the four destinations.
            ResourceKey<Level> destination = DESTINATIONS.get(player.m_217043_().m_188503_(DESTINATIONS.size()));
            travel(player, destination);
            return;
        }

        // Clicks in any other dimension are consumed without any travel.
        if (isArcadeDimension(currentLevel.m_46472_())) {
            travel(player, Level.f_46428_);
        }
    }

    private static boolean isArcadeDimension(ResourceKey<Level> dimension) {
        return DESTINATIONS.contains(dimension);
    }

    private static void travel(ServerPlayer player, ResourceKey<Level> targetKey) {
        ServerLevel target = player.m_284548_().m_7654_().m_129880_(targetKey);
        // A destination the server does not have ends the click silently, although a return tag
        // saved just before stays written.
        if (target == null) {
            return;
        }

        player.m_20091_();
        // The teleporter, not this method, decides the final coordinates.
        player.changeDimension(target, new ArcadeTeleporter(targetKey));
    }

    /**
     * Overwrites any earlier return tag; the dimension is stored as a string id and the rotation
     * as floats.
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

    private static void teleportPlayer(ServerPlayer player, ServerLevel destinationWorld, ResourceKey<Level> targetKey) {
        // Only the Overworld branch reads the saved return. The tag is never removed after use, so
        // repeated returns reuse the last departure point.
        if (targetKey == Level.f_46428_) {
            CompoundTag root = player.getPersistentData();
            if (root.m_128441_(RETURN_TAG)) {
                CompoundTag tag = root.m_128469_(RETURN_TAG);
                ResourceLocation dimId = ResourceLocation.m_135820_(tag.m_128461_(RETURN_DIM));
                // A tag naming another dimension, or an id that fails to parse and gives null,
                // falls through to the world spawn.
                if (dimId != null && dimId.equals(Level.f_46428_.m_135782_())) {
                    player.m_8999_(destinationWorld,
                            tag.m_128459_(RETURN_X),
                            tag.m_128459_(RETURN_Y),
                            tag.m_128459_(RETURN_Z),
                            tag.m_128457_(RETURN_YAW),
                            tag.m_128457_(RETURN_PITCH));
                    return;
                }
            }

            // Adds 0.5 to X and Z so the player stands at the block's centre, keeping the current
            // rotation. For example, spawn 10, 70, -3 becomes 10.5, 70, -2.5.
            BlockPos spawn = destinationWorld.m_220360_();
            player.m_8999_(destinationWorld,
                    spawn.m_123341_() + 0.5D,
                    spawn.m_123342_(),
                    spawn.m_123343_() + 0.5D,
                    player.m_146908_(),
                    player.m_146909_());
            return;
        }

        // Arcade dimensions use the fixed table, which matches the spawn that SpawnStructures
        // sets; for example, BALLONSPARTY lands at 30.5, 65, 32.5.
        BlockPos spawn = WantedWorldSpawnPoints.get(targetKey);
        player.m_8999_(destinationWorld,
                spawn.m_123341_() + 0.5D,
                spawn.m_123342_(),
                spawn.m_123343_() + 0.5D,
                player.m_146908_(),
                player.m_146909_());
    }

    /**
     * Teleporter usado nas viagens pelo arcade.
     */
    private static final class ArcadeTeleporter implements ITeleporter {
        private final ResourceKey<Level> targetKey;

        private ArcadeTeleporter(ResourceKey<Level> targetKey) {
            this.targetKey = targetKey;
        }

        @Override
        public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destinationWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
            // All placement below acts on the entity returned by repositionEntity, and that entity
            // is what this method returns.
            Entity repositioned = repositionEntity.apply(false);
            if (repositioned instanceof ServerPlayer serverPlayer) {
                PolybiusArcadePortalHandler.teleportPlayer(serverPlayer, destinationWorld, targetKey);
            } else {
                // Non-player entities have no saved return, so they land on the same spawn points,
                // taking the incoming yaw and keeping their own pitch.
                BlockPos spawn = targetKey == Level.f_46428_
                        ? destinationWorld.m_220360_()
                        : WantedWorldSpawnPoints.get(targetKey);
                repositioned.m_7678_(spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D,
                        yaw, repositioned.m_146909_());
            }
            return repositioned;
        }
    }
}
