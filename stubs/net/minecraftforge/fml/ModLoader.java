// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;

public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path toml = Path.of(url.toURI());
                Path root = toml.getParent().getParent();
                Matcher modId = MOD_ID.matcher(Files.readString(toml));
                List<Class<?>> classes = new ArrayList<>();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                        String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name, false, loader));
                    }
                }
                while (modId.find()) {
                    IEventBus modBus = new IEventBus();
                    new FMLJavaModLoadingContext(modBus);
                    for (Class<?> type : classes) {
                        Mod mod = type.getAnnotation(Mod.class);
                        if (mod != null && mod.value().equals(modId.group(1))) {
                            type.getDeclaredConstructor().newInstance();
                        }
                    }
                    for (Class<?> type : classes) {
                        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                        if (subscriber != null && subscriber.modid().equals(modId.group(1))) {
                            // Subscriber classes always go to the game bus here, unlike Forge,
                            // where the annotation's bus setting can pick the mod bus.
                            MinecraftForge.EVENT_BUS.register(type);
                        }
                    }
                    // Only the block and item registries get a RegisterEvent, posted after each
                    // mod's constructor and subscribers. Forge fires it for every registry.
                    modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
                    modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
                    LOGGER.info("Loaded mod {}", modId.group(1));
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
