// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.core;

/**
 * Unlike Minecraft's Vec3i, which hashes (y + z * 31) * 31 + x, this combines x first.
 */
public final class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_6625_(int n) {
        return new BlockPos(x, y - n, z);
    }

    public int m_123333_(BlockPos o) {
        return Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z);
    }

    public BlockPos offset(BlockPos o) {
        return new BlockPos(x + o.x, y + o.y, z + o.z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos o && x == o.x && y == o.y && z == o.z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
