// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.components;

/** Legend settings; the chart draws one form + label per data set (per slice for pies). */
public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private LegendForm mForm = LegendForm.SQUARE;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private boolean mWordWrapEnabled;
    private float mFormSize = 8f;

    public Legend() {
        mYOffset = 3f;
    }

    /**
     * Null falls back to SQUARE here; the library stores null as given.
     */
    public void setForm(LegendForm form) { mForm = form != null ? form : LegendForm.SQUARE; }

    public LegendForm getForm() { return mForm; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment != null ? alignment : LegendHorizontalAlignment.LEFT;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }

    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }

    public boolean isWordWrapEnabled() { return mWordWrapEnabled; }

    public void setFormSize(float size) { mFormSize = size; }

    public float getFormSize() { return mFormSize; }
}
