// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.core;

public final class SectionPos {
    public static int m_123171_(int coordinate) {
        return coordinate >> 4;
    }
}
