// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.components;

/** Description text drawn at the bottom right of the chart when enabled and non-empty. */
public class Description extends ComponentBase {
    /**
     * Starts empty; the library's default text is "Description Label".
     */
    private String mText = "";

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) { mText = text; }

    public String getText() { return mText; }
}
