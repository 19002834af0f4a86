// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class Registries {
    /**
     * Parent is null here; the game makes registry keys under minecraft:root.
     */
    public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "dimension"));
    public static final ResourceKey<Registry<Structure>> f_256944_ = ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "worldgen/structure"));
}
