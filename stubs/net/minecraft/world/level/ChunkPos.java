// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;

public final class ChunkPos {
    private final int x;
    private final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public long m_45588_() {
        return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
    }

    public static long m_151388_(BlockPos pos) {
        return new ChunkPos(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_())).m_45588_();
    }
}
