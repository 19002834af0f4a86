// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.server;

import java.util.HashMap;

import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static void main(String[] args) {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        server.start();
        for (int tick = 0; tick < 3; tick++) {
            server.tick();
        }
        server.stop();
    }
}
