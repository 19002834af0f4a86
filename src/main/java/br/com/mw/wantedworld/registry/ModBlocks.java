/*
 * Declares five portal blocks, one for each Wanted World dimension key, in a deferred register
 * that WantedWorld attaches to the mod event bus. Each supplier builds a WantedWorldPortalBlock
 * from a fresh portalProps() chain and the matching dimension key. ModItems calls get() on these
 * RegistryObjects to build its block items.
 */
package br.com.mw.wantedworld.registry;

import br.com.mw.wantedworld.WantedWorld;
import br.com.mw.wantedworld.world.WantedWorldDimensions;
import br.com.mw.wantedworld.world.portal.WantedWorldPortalBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro centralizado dos blocos do Wanted World.
 * Mantém a configuração dos portais em um único lugar para evitar
 * repetição de propriedades.
 */
public final class ModBlocks {
    private ModBlocks() {
    }

    public static final DeferredRegister<Block> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, WantedWorld.MODID);

    /**
     * Builds a new Properties on every call so the five blocks never share one builder. The -1.0F
     * and 3_600_000.0F pair, and the state -> 10 lambda that returns 10 for every state, apply
     * identically to every portal.
     */
    private static BlockBehaviour.Properties portalProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_60910_()
                .m_60955_()
                .m_60913_(-1.0F, 3_600_000.0F)
                .m_60918_(SoundType.f_56744_)
                .m_60953_(state -> 10);
    }

    /**
     * Each name must stay unique within this register, and the same name is reused for the
     * matching item in ModItems.
     */
    public static final RegistryObject<Block> BALLONSPARTY_PORTAL = REGISTER.register(
            "ballonsparty_portal",
            () -> new WantedWorldPortalBlock(portalProps(), WantedWorldDimensions.BALLONSPARTY)
    );

    public static final RegistryObject<Block> FOLLOWTHEM_PORTAL = REGISTER.register(
            "followthem_portal",
            () -> new WantedWorldPortalBlock(portalProps(), WantedWorldDimensions.FOLLOWTHEM)
    );

    public static final RegistryObject<Block> LASTGIFT_PORTAL = REGISTER.register(
            "lastgift_portal",
            () -> new WantedWorldPortalBlock(portalProps(), WantedWorldDimensions.LASTGIFT)
    );

    public static final RegistryObject<Block> OLDMAN_PORTAL = REGISTER.register(
            "oldman_portal",
            () -> new WantedWorldPortalBlock(portalProps(), WantedWorldDimensions.OLDMAN)
    );

    public static final RegistryObject<Block> SHADOW_DAY_PORTAL = REGISTER.register(
            "shadow_day_portal",
            () -> new WantedWorldPortalBlock(portalProps(), WantedWorldDimensions.SHADOW_DAY)
    );
}
