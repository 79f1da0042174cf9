// Stand-in for Material CalendarView's DayViewDecorator, written for this project from the app's
// callers (MCalendarDecorator implements it in Kotlin with non-null parameters).
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

/** Asked for every day shown; decorate() is called for the days where shouldDecorate() is true. */
public interface DayViewDecorator {
    boolean shouldDecorate(@NonNull CalendarDay day);

    void decorate(@NonNull DayViewFacade view);
}
