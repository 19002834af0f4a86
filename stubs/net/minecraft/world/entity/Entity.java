// Stand-in for the host (Minecraft 1.20.1 and Forge 47), not the game.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Entity {
    protected Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private int portalCooldown;
    private Entity vehicle;
    private Entity passenger;
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) {
        this.level = level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yaw;
        this.xRot = pitch;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20160_() {
        return passenger != null;
    }

    public void m_20091_() {
        portalCooldown = 300;
    }

    public boolean m_20092_() {
        return portalCooldown > 0;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Only one passenger is kept per vehicle, with no checks, unlike Minecraft, which holds a
     * passenger list and can refuse the ride.
     */
    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passenger = this;
    }

    /**
     * The stub tick only counts down the portal cooldown and calls entityInside for the block at
     * the entity's own position. Minecraft does these in baseTick and during movement, over every
     * block the bounding box touches.
     */
    public void tick() {
        if (portalCooldown > 0) {
            portalCooldown--;
        }
        BlockPos pos = m_20183_();
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_7892_(state, level, pos, this);
    }
}
