// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private final Map<ResourceLocation, T> entries;

    public Registry(Map<ResourceLocation, T> entries) {
        this.entries = entries;
    }

    public T m_7745_(ResourceLocation id) {
        return entries.get(id);
    }
}
