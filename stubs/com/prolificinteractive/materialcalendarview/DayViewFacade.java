// Stand-in for Material CalendarView's DayViewFacade, written for this project from the app's callers.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/** What a decorator may change on one day cell; the calendar applies it to the cell afterwards. */
public final class DayViewFacade {
    @Nullable Drawable background;

    DayViewFacade() {
    }

    public void setBackgroundDrawable(@Nullable Drawable drawable) {
        background = drawable;
    }
}
