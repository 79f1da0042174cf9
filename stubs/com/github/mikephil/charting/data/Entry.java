// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

/** One chart value at position x. */
public class Entry {
    private float mX;
    private float mY;

    public Entry() {
    }

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() { return mX; }

    public void setX(float x) { mX = x; }

    public float getY() { return mY; }

    public void setY(float y) { mY = y; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(x=" + mX + ", y=" + mY + ")";
    }
}
