/*
 * Maps each Wanted World dimension key to the fixed block position where arcade travel drops
 * entities.
 */
package br.com.mw.wantedworld.world;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Locais pré-definidos em cada dimensão para onde o jogador é enviado
 * ao viajar pelo arcade Polybius.
 */
public final class WantedWorldSpawnPoints {
    private WantedWorldSpawnPoints() {
    }

    /**
     * Keys are matched with == against the WantedWorldDimensions constants; OLDMAN and SHADOW_DAY
     * share 30, 68, 2.
     */
    public static BlockPos get(ResourceKey<Level> dimension) {
        if (dimension == WantedWorldDimensions.BALLONSPARTY) {
            return new BlockPos(30, 65, 32);
        }
        if (dimension == WantedWorldDimensions.FOLLOWTHEM) {
            return new BlockPos(18, 65, 30);
        }
        if (dimension == WantedWorldDimensions.LASTGIFT) {
            return new BlockPos(18, 65, 31);
        }
        if (dimension == WantedWorldDimensions.OLDMAN) {
            return new BlockPos(30, 68, 2);
        }
        if (dimension == WantedWorldDimensions.SHADOW_DAY) {
            return new BlockPos(30, 68, 2);
        }
        // Any other key falls back to 0, 64, 0, the origin where SpawnStructures places its
        // templates.
        return new BlockPos(0, 64, 0);
    }
}
