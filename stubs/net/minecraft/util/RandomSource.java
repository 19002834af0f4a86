// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random = new Random();

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
