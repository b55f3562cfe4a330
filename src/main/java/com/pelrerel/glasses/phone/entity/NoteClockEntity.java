package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;

/**
 * A reminder of a note as the clock lists show it: its name and whether it is on.
 */
public class NoteClockEntity implements Serializable {
    public String name;
    public boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
