// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing functions for chart animations. Only Linear is used by the app. */
public class Easing {

    /** An interpolation curve from 0..1 to 0..1. */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Identity curve. */
    public static final EasingFunction Linear = input -> input;
}
