// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

/** A pie slice: its value is the entry's y; x stays 0 (slices are addressed by index). */
public class PieEntry extends Entry {
    private String mLabel;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() { return getY(); }

    public String getLabel() { return mLabel; }

    public void setLabel(String label) { mLabel = label; }
}
