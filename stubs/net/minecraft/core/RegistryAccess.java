// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.core;

import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries;

    public RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Missing registries throw NullPointerException here; the game throws
        // IllegalStateException.
        return (Registry<E>) Objects.requireNonNull(registries.get(key), "no registry " + key.m_135782_());
    }
}
