// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.nbt;

public final class LongArrayTag implements Tag {
    final long[] values;

    public LongArrayTag(long[] values) {
        this.values = values;
    }
}
