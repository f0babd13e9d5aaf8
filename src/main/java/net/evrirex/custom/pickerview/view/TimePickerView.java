/*
 * Runs six wheels for year, month, day, hour, minute and second, bounded by a start and an end
 * instant that default to 1900-01-01 00:00:00 and 2100-12-31 23:59:59. The year wheel covers the
 * range's years. refreshMonths and refreshDays rebuild the month and day adapters each time the
 * year or month changes, narrowing them at the range's first and last year and month and carrying
 * the old month and day over, clamped. setDate clamps a date into the range and drives the chain
 * year, then months, then days. The time wheels are fixed at 0–23 and 0–59, and getTime reads all
 * the wheel values back into a date.
 */
package net.evrirex.custom.pickerview.view;

import android.view.View;

import net.evrirex.custom.pickerview.adapter.NumericWheelAdapter;
import net.evrirex.custom.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for year, month, day, hour, minute and second; the type flags choose which are shown.
 * Months and days are limited to the range at its first and last year and month. Confirm reports
 * the date shown.
 */
public class TimePickerView extends BasePickerView {
    /**
     * Used only when the options give no start or end date.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;
    /**
     * start and end are separate Calendar instances that take only the millisecond value of the
     * option dates.
     */
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        wvYear = addWheel();
        wvMonth = addWheel();
        wvDay = addWheel();
        wvHours = addWheel();
        wvMinutes = addWheel();
        wvSeconds = addWheel();
        wvYear.setLabel(options.labelYear);
        wvMonth.setLabel(options.labelMonth);
        wvDay.setLabel(options.labelDay);
        wvHours.setLabel(options.labelHours);
        wvMinutes.setLabel(options.labelMinutes);
        wvSeconds.setLabel(options.labelSeconds);
        // type[i] switches the wheel at position i in year-to-second order; a null or short array
        // hides the rest. For example, {true, true, true} shows only year, month and day.
        boolean[] type = options.type;
        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        // These adapters start at 0, so for the time wheels a wheel's index equals its value;
        // setDate and getTime rely on this.
        wvHours.setAdapter(new NumericWheelAdapter(0, 23));
        wvMinutes.setAdapter(new NumericWheelAdapter(0, 59));
        wvSeconds.setAdapter(new NumericWheelAdapter(0, 59));
        // Year index is year minus the start year; setDate depends on this offset.
        wvYear.setAdapter(new NumericWheelAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        // These fire only after a user scroll lands on a new index; the current month and day are
        // passed on so the rebuilt wheels keep them where the range allows.
        wvYear.setOnItemSelectedListener(index -> refreshMonths(yearValue(), monthValue(), dayValue()));
        wvMonth.setOnItemSelectedListener(index -> refreshDays(yearValue(), monthValue(), dayValue()));

        // Must run after the year adapter is set; the month and day adapters are first created
        // here, and yearValue, monthValue and dayValue would fail before that.
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /**
     * Reads the value shown on the wheel rather than its index; the cast expects the adapter item
     * to be an Integer.
     */
    private int yearValue() {
        return (Integer) wvYear.getAdapter().getItem(wvYear.getCurrentItem());
    }

    private int monthValue() {
        return (Integer) wvMonth.getAdapter().getItem(wvMonth.getCurrentItem());
    }

    private int dayValue() {
        return (Integer) wvDay.getAdapter().getItem(wvDay.getCurrentItem());
    }

    /**
     * Example: with start 2020-03-15 and year 2020, months run from 3 to 12; a month of 1 is
     * clamped to 3, which is index 0, and the days are then rebuilt for March.
     */
    private void refreshMonths(int year, int month, int day) {
        int first = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        wvMonth.setAdapter(new NumericWheelAdapter(first, last));
        int m = Math.max(first, Math.min(last, month));
        // Index is the month value minus the first month on the wheel.
        wvMonth.setCurrentItem(m - first);
        refreshDays(year, m, day);
    }

    private void refreshDays(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Clearing and setting the first of the month lets getActualMaximum give that month's
        // length, for example 29 for February 2024; the month argument is 1-based, hence minus 1.
        c.clear();
        c.set(year, month - 1, 1);
        int first = 1;
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            // In the start month the days begin at the start day; for a start of 2020-03-15, March
            // 2020 shows days 15 to 31.
            first = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            // min keeps the month's real length when the end day is larger.
            last = Math.min(last, end.get(Calendar.DAY_OF_MONTH));
        }
        wvDay.setAdapter(new NumericWheelAdapter(first, last));
        // A day past the end is clamped; for example, 31 in a 30-day month becomes 30, which is
        // index 29.
        wvDay.setCurrentItem(Math.max(first, Math.min(last, day)) - first);
    }

    /** Turns the wheels to the date, kept inside the range. */
    public void setDate(Calendar date) {
        Calendar c = Calendar.getInstance();
        // Works on a copy, so the caller's Calendar is not changed.
        c.setTimeInMillis(date.getTimeInMillis());
        if (c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
        int year = c.get(Calendar.YEAR);
        wvYear.setCurrentItem(year - start.get(Calendar.YEAR));
        refreshMonths(year, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // Index equals value for the time wheels because their adapters start at 0.
        wvHours.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wvMinutes.setCurrentItem(c.get(Calendar.MINUTE));
        wvSeconds.setCurrentItem(c.get(Calendar.SECOND));
    }

    /** The date the wheels show; hidden wheels count as shown (their current value). */
    public Date getTime() {
        Calendar c = Calendar.getInstance();
        // clear leaves milliseconds at 0; the 1-based month is converted back to the Calendar's
        // 0-based month.
        c.clear();
        c.set(yearValue(), monthValue() - 1, dayValue(), wvHours.getCurrentItem(), wvMinutes.getCurrentItem(), wvSeconds.getCurrentItem());
        return c.getTime();
    }

    /** Hands the shown date to the select listener. */
    public void returnData() {
        // Does nothing when no time select listener is set.
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), btnSubmit);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        // The confirm click reaches the listener through returnData.
        returnData();
    }
}
