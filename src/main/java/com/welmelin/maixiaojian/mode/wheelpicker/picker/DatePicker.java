/*
 * Lets the user pick a year, month and day inside a configurable range and reports the choice as
 * strings on submit. The setters only store fields. addColumns runs when the base dialog is shown:
 * it clamps the selection, fills three wheels, and wires them so that a year or month change
 * refills the lower wheels through fill. The year, month and day fields are shared by the wheel
 * callbacks, fill and onSubmit, and hold the last clamped values.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/** Year / month / day picker within a range; month and day are reported with two digits. */
public class DatePicker extends WheelPicker {

    /**
     * Marker type: onSubmit only calls a listener that also implements OnYearMonthDayPickListener.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Inclusive range bounds, with months and days counted from 1; the defaults span 1970-01-01 to
     * 2050-12-31.
     */
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private OnDatePickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so one is added to get the 1-based month the wheels use.
        setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** true: turning the year or month wheel moves the lower wheels back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout columns) {
        NumberPicker yearWheel = column(columns, "年");
        NumberPicker monthWheel = column(columns, "月");
        NumberPicker dayWheel = column(columns, "日");
        // A preset year outside the range is pulled to the nearest bound before the year wheel
        // index is computed from it.
        year = clamp(year, startYear, endYear);
        setValues(yearWheel, range(startYear, endYear), year - startYear);
        fill(monthWheel, dayWheel);
        yearWheel.setOnValueChangedListener((p, old, index) -> {
            year = valueAt(p, index);
            if (resetWhileWheel) {
                // Zero is below every month and day bound, so fill clamps it to the first item of
                // the refilled wheel.
                month = 0;
                day = 0;
            }
            fill(monthWheel, dayWheel);
        });
        monthWheel.setOnValueChangedListener((p, old, index) -> {
            month = valueAt(p, index);
            if (resetWhileWheel) {
                day = 0;
            }
            fill(monthWheel, dayWheel);
        });
        // A day change never alters the allowed months or days, so no refill is needed here.
        dayWheel.setOnValueChangedListener((p, old, index) -> day = valueAt(p, index));
    }

    /**
     * Recomputes the month and day bounds for the current year and month, clamps the selection
     * into them and rebuilds both wheels. Example: with range 2020-03-15 to 2021-02-10, year 2020
     * and month 1, the months run 3 to 12 and month becomes 3. The days then run 15 to 31, and a
     * day of 0 becomes 15.
     */
    private void fill(NumberPicker monthWheel, NumberPicker dayWheel) {
        int m0 = year == startYear ? startMonth : 1;
        int m1 = year == endYear ? endMonth : 12;
        month = clamp(month, m0, m1);
        Calendar c = Calendar.getInstance();
        // Day 1 of the chosen month, so getActualMaximum returns that month's length, for example
        // 29 for February 2024.
        c.set(year, month - 1, 1);
        int d0 = year == startYear && month == startMonth ? startDay : 1;
        int d1 = year == endYear && month == endMonth ? endDay : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = clamp(day, d0, d1);
        setValues(monthWheel, range(m0, m1), month - m0);
        setValues(dayWheel, range(d0, d1), day - d0);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static int valueAt(NumberPicker wheel, int index) {
        // Reads the shown label back as a number, so on a wheel starting at "03" index 0 yields 3.
        return Integer.parseInt(wheel.getDisplayedValues()[index]);
    }

    private static String[] range(int from, int to) {
        // When the end lies before the start, the array is empty instead of having a negative
        // size.
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = two(from + i);
        }
        return values;
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        // The year is sent unpadded and the month and day padded, for example 2024, "03", "07".
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year), two(month), two(day));
        }
    }
}
