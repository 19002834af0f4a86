/*
 * Persists, as saved data, the set of chunk keys that AftonRoboticsPlacer has already handled, so
 * a processed chunk is skipped after a restart. load reads the set from a long-array tag,
 * isProcessed and markProcessed query and extend it, and the save method writes it back as a long
 * array.
 */
package br.com.mw.wantedworld.world;

import java.util.HashSet;
import java.util.Set;

import br.com.mw.wantedworld.WantedWorld;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Armazena quais chunks já tiveram o Aftonhouse processado para Afton Robotics,
 * evitando múltiplas tentativas após reinícios do servidor.
 */
public final class AftonRoboticsPlacementData extends SavedData {
    /**
     * Saved-data name; changing it orphans the stored keys and lets every chunk be processed
     * again.
     */
    private static final String DATA_NAME = WantedWorld.MODID + "_aftonrobotics";
    private static final String KEY = "processed";

    private final Set<Long> processed = new HashSet<>();

    /**
     * Looked up by DATA_NAME through the level's server; the call receives load for stored data
     * and the no-arg constructor for a fresh, empty set.
     */
    public static AftonRoboticsPlacementData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(AftonRoboticsPlacementData::load, AftonRoboticsPlacementData::new, DATA_NAME);
    }

    private static AftonRoboticsPlacementData load(CompoundTag tag) {
        AftonRoboticsPlacementData data = new AftonRoboticsPlacementData();
        // A missing key yields an empty array, so a first load adds nothing.
        long[] values = tag.m_128467_(KEY);
        for (long value : values) {
            data.processed.add(value);
        }
        return data;
    }

    public boolean isProcessed(long chunkKey) {
        return this.processed.contains(chunkKey);
    }

    public void markProcessed(long chunkKey) {
        // Only a newly added key marks the data dirty, so repeated calls for the same chunk cause
        // no extra save.
        if (this.processed.add(chunkKey)) {
            this.m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Copies the set into a primitive array in iteration order; the order does not matter
        // because load rebuilds a set.
        long[] values = new long[this.processed.size()];
        int index = 0;
        for (long value : this.processed) {
            values[index++] = value;
        }
        tag.m_128365_(KEY, new LongArrayTag(values));
        return tag;
    }
}
