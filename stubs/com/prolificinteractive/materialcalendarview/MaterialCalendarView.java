// Stand-in for Material CalendarView's MaterialCalendarView (2.x API), written for this project
// from the app's callers (HomeListAdapter, Home1Binding). Not the library's code.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A plain month view: a header (previous arrow, "Month Year", next arrow), a row of week-day names
 * and a 6 x 7 grid of day-number TextViews. The arrows change the month shown and call the
 * OnMonthChangedListener with the 1st of the new month; tapping a day selects it and calls the
 * OnDateSelectedListener. Days after the maximum date are dimmed and cannot be selected, and the
 * next arrow stops at the maximum date's month. Decorators are asked about every day shown.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final int ROWS = 6;

    private final ImageView leftArrow;
    private final ImageView rightArrow;
    private final TextView title;
    private final TextView[] weekDays = new TextView[7];
    private final TextView[] cells = new TextView[ROWS * 7];
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private int shownYear;
    private int shownMonth; // 1..12
    @Nullable private CalendarDay selectedDate;
    @Nullable private CalendarDay maximumDate;
    @Nullable private OnDateSelectedListener dateListener;
    @Nullable private OnMonthChangedListener monthListener;

    public MaterialCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public MaterialCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        leftArrow = new ImageView(context);
        leftArrow.setImageResource(android.R.drawable.ic_media_previous);
        leftArrow.setPadding(pad, pad, pad, pad);
        leftArrow.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        rightArrow = new ImageView(context);
        rightArrow.setImageResource(android.R.drawable.ic_media_next);
        rightArrow.setPadding(pad, pad, pad, pad);
        rightArrow.setOnClickListener(v -> goToNext());
        header.addView(leftArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(rightArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int firstDow = Calendar.getInstance().getFirstDayOfWeek();
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays(); // index 1 = Sunday
        LinearLayout weekRow = newRow(context);
        for (int i = 0; i < 7; i++) {
            weekDays[i] = newCell(context, pad);
            weekDays[i].setText(names[(firstDow - 1 + i) % 7 + 1]);
            weekRow.addView(weekDays[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = newRow(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = newCell(context, pad);
                cell.setOnClickListener(v -> onDayTapped((CalendarDay) v.getTag()));
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        CalendarDay today = CalendarDay.today();
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        refresh();
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView newCell(Context context, int pad) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, pad, 0, pad);
        return cell;
    }

    public void setLeftArrow(@DrawableRes int icon) {
        leftArrow.setImageResource(icon);
    }

    public void setRightArrow(@DrawableRes int icon) {
        rightArrow.setImageResource(icon);
    }

    public void setDateTextAppearance(@StyleRes int resId) {
        for (TextView cell : cells) cell.setTextAppearance(resId);
        refresh();
    }

    public void setHeaderTextAppearance(@StyleRes int resId) {
        title.setTextAppearance(resId);
    }

    public void setWeekDayTextAppearance(@StyleRes int resId) {
        for (TextView w : weekDays) w.setTextAppearance(resId);
    }

    /** Marks the date as selected without moving the month shown and without calling listeners. */
    public void setSelectedDate(@Nullable CalendarDay date) {
        selectedDate = date;
        refresh();
    }

    @Nullable
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setOnDateChangedListener(@Nullable OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(@Nullable OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void addDecorator(@NonNull DayViewDecorator decorator) {
        decorators.add(decorator);
        refresh();
    }

    @NonNull
    public State state() {
        return new State(maximumDate);
    }

    /** Shows the previous month (what the left arrow does). */
    public void goToPrevious() {
        if (--shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        }
        monthChanged();
    }

    /** Shows the next month (what the right arrow does), unless that is past the maximum date. */
    public void goToNext() {
        if (!canGoNext()) return;
        if (++shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        monthChanged();
    }

    private boolean canGoNext() {
        return maximumDate == null
                || shownYear * 12 + shownMonth < maximumDate.getYear() * 12 + maximumDate.getMonth();
    }

    private void monthChanged() {
        refresh();
        if (monthListener != null) monthListener.onMonthChanged(this, CalendarDay.from(shownYear, shownMonth, 1));
    }

    private void onDayTapped(@Nullable CalendarDay day) {
        if (day == null || isDisabled(day)) return;
        selectedDate = day;
        refresh();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    private boolean isDisabled(CalendarDay day) {
        return maximumDate != null && day.isAfter(maximumDate);
    }

    /** Redraws header and grid for the month shown, then applies the decorators. */
    private void refresh() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(shownYear, shownMonth - 1, 1);
        title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(cal.getTime()));
        rightArrow.setEnabled(canGoNext());
        rightArrow.setAlpha(canGoNext() ? 1f : 0.3f);

        int offset = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                cell.setTag(null);
                cell.setText("");
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(shownYear, shownMonth, dayOfMonth);
            boolean disabled = isDisabled(day);
            cell.setTag(day);
            cell.setText(String.valueOf(dayOfMonth));
            cell.setClickable(!disabled);
            cell.setAlpha(disabled ? 0.4f : 1f);
            boolean selected = day.equals(selectedDate);
            cell.setSelected(selected);
            cell.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            cell.setPaintFlags(selected
                    ? cell.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    : cell.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            cell.setBackground(null);
            for (DayViewDecorator decorator : decorators) {
                if (!decorator.shouldDecorate(day)) continue;
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                if (facade.background != null) cell.setBackground(facade.background);
            }
        }
    }

    /** Settings of the calendar; only the maximum date is kept. edit() changes them. */
    public class State {
        @Nullable private final CalendarDay maximumDate;

        State(@Nullable CalendarDay maximumDate) {
            this.maximumDate = maximumDate;
        }

        @NonNull
        public StateBuilder edit() {
            return new StateBuilder(maximumDate);
        }
    }

    /** Changes to the State; commit() applies them to the calendar. */
    public class StateBuilder {
        @Nullable private CalendarDay maximumDate;

        StateBuilder(@Nullable CalendarDay maximumDate) {
            this.maximumDate = maximumDate;
        }

        @NonNull
        public StateBuilder setMaximumDate(@Nullable CalendarDay date) {
            maximumDate = date;
            return this;
        }

        public void commit() {
            MaterialCalendarView.this.maximumDate = maximumDate;
            refresh();
        }
    }
}
