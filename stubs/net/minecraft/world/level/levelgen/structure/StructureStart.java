// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.world.level.levelgen.structure;

public final class StructureStart {
    private final BoundingBox boundingBox;

    public StructureStart(Structure structure, BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public boolean m_73603_() {
        return boundingBox != null;
    }

    public BoundingBox m_73601_() {
        return boundingBox;
    }
}
