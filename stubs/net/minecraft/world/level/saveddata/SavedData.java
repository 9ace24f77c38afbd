// Stand-in for the game's SavedData: world data written to its file when dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    /**
     * save: writes the data into the tag.
     */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /**
     * setDirty: the data is written when the world saves.
     */
    public void m_77762_() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
