// Stand-in for XPopupExt, written for this app: a bottom sheet with year / month / day wheels (tags
// "year", "month", "day") limited to the configured range; confirm reports the picked day as a Date.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {
    private boolean showLabel = true;
    private Calendar defaultDate;
    private Calendar startDate;
    private Calendar endDate;
    private int startYear;
    private int endYear;
    private TimePickerListener timePickerListener;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    // Bounds as y*10000 + m*100 + d (month 1..12).
    private int minKey;
    private int maxKey;

    public TimePickerPopup(Context context) {
        super(context);
    }

    /** Whether the wheels show the 年 / 月 / 日 suffix (default true). */
    public TimePickerPopup setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }

    /** Day selected when the picker opens (default today), kept inside the range. */
    public TimePickerPopup setDefaultDate(Calendar date) {
        this.defaultDate = date;
        return this;
    }

    /** Limits the year wheel to startYear..endYear (inclusive). */
    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    /** Limits the selectable days to startDate..endDate (inclusive; either may be null). */
    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        minKey = key(thisYear - 100, 1, 1);
        maxKey = key(thisYear + 100, 12, 31);
        if (startYear > 0) minKey = key(startYear, 1, 1);
        if (endYear > 0) maxKey = key(endYear, 12, 31);
        if (startDate != null) minKey = Math.max(minKey, key(startDate));
        if (endDate != null) maxKey = Math.min(maxKey, key(endDate));
        if (maxKey < minKey) maxKey = minKey;

        yearWheel = PickerViews.wheel(context, "year");
        monthWheel = PickerViews.wheel(context, "month");
        dayWheel = PickerViews.wheel(context, "day");
        if (showLabel) {
            yearWheel.setFormatter(v -> v + "年");
            monthWheel.setFormatter(v -> v + "月");
            dayWheel.setFormatter(v -> v + "日");
        }
        int start = clamp(defaultDate != null ? key(defaultDate) : key(Calendar.getInstance()));
        yearWheel.setMinValue(minKey / 10000);
        yearWheel.setMaxValue(maxKey / 10000);
        yearWheel.setValue(start / 10000);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(start / 100 % 100);
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(31);
        dayWheel.setValue(start % 100);
        syncWheels();

        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            syncWheels();
            if (timePickerListener != null) {
                timePickerListener.onTimeChanged(selectedDate());
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        dayWheel.setOnValueChangedListener(onChange);

        return PickerViews.sheet(context, v -> {
            dismiss();
            if (timePickerListener != null) {
                timePickerListener.onCancel();
            }
        }, v -> {
            Date date = selectedDate();
            dismiss();
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(date, v);
            }
        }, yearWheel, monthWheel, dayWheel);
    }

    /** Narrows the month and day wheels to what the selected year (and month) allow. */
    private void syncWheels() {
        int selected = clamp(key(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue()));
        int y = selected / 10000;
        int m = selected / 100 % 100;
        int d = selected % 100;
        int minY = minKey / 10000, maxY = maxKey / 10000;
        int minM = minKey / 100 % 100, maxM = maxKey / 100 % 100;
        yearWheel.setValue(y);
        setRange(monthWheel, y == minY ? minM : 1, y == maxY ? maxM : 12, m);
        int dayLo = (y == minY && m == minM) ? minKey % 100 : 1;
        int dayHi = (y == maxY && m == maxM) ? maxKey % 100 : daysIn(y, m);
        setRange(dayWheel, dayLo, dayHi, d);
    }

    private static void setRange(NumberPicker wheel, int lo, int hi, int value) {
        // Order matters: NumberPicker must never be left with min > max between the two calls.
        if (lo > wheel.getMaxValue()) {
            wheel.setMaxValue(hi);
            wheel.setMinValue(lo);
        } else {
            wheel.setMinValue(lo);
            wheel.setMaxValue(hi);
        }
        wheel.setValue(Math.max(lo, Math.min(hi, value)));
    }

    private Date selectedDate() {
        int selected = clamp(key(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue()));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selected / 10000, selected / 100 % 100 - 1, selected % 100);
        return calendar.getTime();
    }

    /** Keeps a y/m/d key inside the range, with the day cut to its month's length. */
    private int clamp(int key) {
        int y = key / 10000, m = Math.max(1, Math.min(12, key / 100 % 100));
        int d = Math.max(1, Math.min(daysIn(y, m), key % 100));
        return Math.max(minKey, Math.min(maxKey, key(y, m, d)));
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    private static int key(Calendar c) {
        return key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
