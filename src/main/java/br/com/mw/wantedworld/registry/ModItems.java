/*
 * Registers one plain BlockItem for each portal block, under the same names used in ModBlocks.
 * Each supplier resolves its block RegistryObject with get() when the item registry fires, which
 * relies on blocks being registered before items.
 */
package br.com.mw.wantedworld.registry;

import br.com.mw.wantedworld.WantedWorld;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro dos itens associados aos portais do Wanted World.
 */
public final class ModItems {
    private ModItems() {
    }

    public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, WantedWorld.MODID);

    /**
     * Returns a new default Properties for each item, so no builder is shared.
     */
    private static Item.Properties props() {
        return new Item.Properties();
    }

    /**
     * The supplier must only be evaluated during item registration, after the block entry has been
     * filled.
     */
    public static final RegistryObject<Item> BALLONSPARTY_PORTAL = REGISTER.register(
            "ballonsparty_portal",
            () -> new BlockItem(ModBlocks.BALLONSPARTY_PORTAL.get(), props())
    );

    public static final RegistryObject<Item> FOLLOWTHEM_PORTAL = REGISTER.register(
            "followthem_portal",
            () -> new BlockItem(ModBlocks.FOLLOWTHEM_PORTAL.get(), props())
    );

    public static final RegistryObject<Item> LASTGIFT_PORTAL = REGISTER.register(
            "lastgift_portal",
            () -> new BlockItem(ModBlocks.LASTGIFT_PORTAL.get(), props())
    );

    public static final RegistryObject<Item> OLDMAN_PORTAL = REGISTER.register(
            "oldman_portal",
            () -> new BlockItem(ModBlocks.OLDMAN_PORTAL.get(), props())
    );

    public static final RegistryObject<Item> SHADOW_DAY_PORTAL = REGISTER.register(
            "shadow_day_portal",
            () -> new BlockItem(ModBlocks.SHADOW_DAY_PORTAL.get(), props())
    );
}
