/*
 * Holds the five level keys for the Wanted World dimensions, each under the mod namespace. Each
 * key's path is also used for that dimension's starting template and portal name. Other classes
 * pass these constants around and test against them; WantedWorldSpawnPoints, for example, compares
 * with ==.
 */
package br.com.mw.wantedworld.world;

import br.com.mw.wantedworld.WantedWorld;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Chaves usadas para referenciar as dimensões do Wanted World.
 */
public final class WantedWorldDimensions {
    private WantedWorldDimensions() {
    }

    /**
     * The path must name a dimension the server loads; otherwise server lookups for this key
     * return null and callers skip it.
     */
    public static final ResourceKey<Level> BALLONSPARTY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation(WantedWorld.MODID, "ballonsparty")
    );

    public static final ResourceKey<Level> FOLLOWTHEM = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation(WantedWorld.MODID, "followthem")
    );

    public static final ResourceKey<Level> LASTGIFT = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation(WantedWorld.MODID, "lastgift")
    );

    public static final ResourceKey<Level> OLDMAN = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation(WantedWorld.MODID, "oldman")
    );

    public static final ResourceKey<Level> SHADOW_DAY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation(WantedWorld.MODID, "shadow_day")
    );
}
