// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Used when nothing is set: whole numbers without decimals, others with the given digits. */
public class DefaultValueFormatter extends ValueFormatter {
    private final int mDigits;

    public DefaultValueFormatter(int digits) {
        mDigits = Math.max(0, digits);
    }

    @Override
    public String getFormattedValue(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return String.valueOf(value);
        long rounded = Math.round((double) value);
        // Unlike the library, whole values print without decimals.
        if (Math.abs(value - rounded) < 1e-4f) return Long.toString(rounded);
        return String.format(Locale.getDefault(), "%." + mDigits + "f", value);
    }
}
