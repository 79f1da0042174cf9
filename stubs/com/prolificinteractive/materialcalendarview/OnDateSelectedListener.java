// Stand-in for Material CalendarView's OnDateSelectedListener, written for this project from the app's callers.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

/** Called when the user taps a day. */
public interface OnDateSelectedListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
