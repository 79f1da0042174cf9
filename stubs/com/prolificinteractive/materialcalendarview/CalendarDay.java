// Stand-in for Material CalendarView's CalendarDay (2.x API: months 1..12), written for this
// project from the app's callers. Not the library's code.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

import java.util.Calendar;

/** An immutable calendar date; month runs from 1 (January) to 12. Equal by value. */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** month is 1..12, day is 1..31. */
    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        if (month < 1 || month > 12) throw new IllegalArgumentException("month must be 1..12: " + month);
        if (day < 1 || day > 31) throw new IllegalArgumentException("day must be 1..31: " + day);
        return new CalendarDay(year, month, day);
    }

    /** Today in the default time zone. */
    static CalendarDay today() {
        Calendar c = Calendar.getInstance();
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    /** 1..12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A number that orders dates: yyyymmdd. */
    int sortKey() {
        return year * 10000 + month * 100 + day;
    }

    boolean isAfter(@NonNull CalendarDay other) {
        return sortKey() > other.sortKey();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay d = (CalendarDay) o;
        return year == d.year && month == d.month && day == d.day;
    }

    @Override
    public int hashCode() {
        return sortKey();
    }

    @NonNull
    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
