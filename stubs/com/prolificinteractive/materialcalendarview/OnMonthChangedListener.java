// Stand-in for Material CalendarView's OnMonthChangedListener, written for this project from the app's callers.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

/** Called when the month shown changes; date is the 1st of the new month. */
public interface OnMonthChangedListener {
    void onMonthChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date);
}
