// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.server;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.logging.LogUtils;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final DimensionDataStorage dataStorage;

    public MinecraftServer(Map<String, CompoundTag> world) {
        dataStorage = new DimensionDataStorage(world);
        Map<ResourceLocation, Structure> structures = new HashMap<>();
        packFiles("worldgen/structure").forEach(id -> structures.put(id, new Structure()));
        // Only the structure registry exists here, and each structure is blank, not parsed from
        // its JSON.
        RegistryAccess registryAccess = new RegistryAccess(Map.of(Registries.f_256944_, new Registry<>(structures)));
        StructureTemplateManager structureManager = new StructureTemplateManager();
        List<ResourceKey<Level>> dimensions = new ArrayList<>(List.of(Level.f_46428_));
        // Levels are the overworld plus pack dimension files; the game also makes the nether and
        // end.
        packFiles("dimension").forEach(id -> dimensions.add(ResourceKey.m_135785_(Registries.f_256858_, id)));
        for (ResourceKey<Level> dimension : dimensions) {
            levels.put(dimension, new ServerLevel(this, dimension, structureManager, registryAccess, dataStorage));
            LOGGER.info("Made level {}", dimension.m_135782_());
        }
    }

    private static List<ResourceLocation> packFiles(String kind) {
        Pattern pattern = Pattern.compile("data/([^/]+)/" + kind + "/(.+)\\.json");
        List<ResourceLocation> ids = new ArrayList<>();
        try {
            for (URL pack : Collections.list(MinecraftServer.class.getClassLoader().getResources("pack.mcmeta"))) {
                Path root = Path.of(pack.toURI()).getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.sorted().map(file -> pattern.matcher(root.relativize(file).toString().replace('\\', '/')))
                            .filter(Matcher::matches)
                            .forEach(match -> ids.add(new ResourceLocation(match.group(1), match.group(2))));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public void start() {
        // Only ServerStartingEvent is posted; Forge also posts about-to-start and started events.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void tick() {
        // No level ticks between the phases.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        // Saving data storage is all stop does; no stopping events.
        dataStorage.save();
    }
}
