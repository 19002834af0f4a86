/*
 * Mod entry point: the constructor attaches the block and item deferred registers to the mod event
 * bus and subscribes this instance to the Forge game bus. When the server starts, it hands the
 * server to SpawnStructures so each Wanted World dimension gets its spawn point and its starting
 * structure.
 */
package br.com.mw.wantedworld;

import br.com.mw.wantedworld.registry.ModBlocks;
import br.com.mw.wantedworld.registry.ModItems;
import br.com.mw.wantedworld.world.SpawnStructures;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Entrada principal do mod. Responsável apenas por registrar blocos e itens
 * e inicializar as estruturas ao iniciar o servidor.
 */
@Mod("wantedworld")
public class WantedWorld {
    public static final String MODID = "wantedworld";
    private static final Logger LOGGER = LogUtils.getLogger();

    public WantedWorld() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.REGISTER.register(modBus);
        ModItems.REGISTER.register(modBus);

        // Registers this instance rather than the class, so the non-static onServerStarting is the
        // method that gets subscribed.
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Wanted World carregado.");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Wanted World: servidor iniciando.");
        // Runs on every server start; ensureAll itself skips dimensions the server lacks and
        // structures already present.
        SpawnStructures.ensureAll(event.getServer());
    }
}
