/*
 * Stand-in (stubs/) for AndroidPicker's cn.qqtheme.framework.picker.DatePicker, which no
 * registry serves: year, month and day wheels kept inside the range. Months and days are given as
 * two digits ("07"). A wheel the user turns, or one moved by it to stay in range, is reported.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private OnWheelListener onWheelListener;
    private android.widget.NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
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
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * When true, turning the year (or the month) puts the wheels after it back to their first item.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return twoDigits(selectedMonth);
    }

    public String getSelectedDay() {
        return twoDigits(selectedDay);
    }

    @Override
    protected void makeWheels(LinearLayout layout) {
        // Each wheel is a platform android.widget.NumberPicker with its label as a separate
        // TextView, where AndroidPicker draws its own WheelView.
        yearWheel = addWheel(layout, yearLabel);
        monthWheel = addWheel(layout, monthLabel);
        dayWheel = addWheel(layout, dayLabel);
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        fill(yearWheel, numbers(startYear, endYear), selectedYear - startYear);
        fillMonthAndDay();
        android.widget.NumberPicker.OnValueChangeListener listener = new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                int month = selectedMonth;
                int day = selectedDay;
                if (picker == yearWheel) {
                    selectedYear = startYear + newVal;
                    if (resetWhileWheel) {
                        selectedMonth = 0;
                        selectedDay = 0;
                    }
                } else if (picker == monthWheel) {
                    selectedMonth = monthMin() + newVal;
                    if (resetWhileWheel) {
                        selectedDay = 0;
                    }
                } else {
                    selectedDay = dayMin() + newVal;
                }
                fillMonthAndDay();
                if (onWheelListener == null) {
                    return;
                }
                if (picker == yearWheel) {
                    onWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
                if (selectedMonth != month) {
                    onWheelListener.onMonthWheeled(monthWheel.getValue(), getSelectedMonth());
                }
                if (selectedDay != day) {
                    onWheelListener.onDayWheeled(dayWheel.getValue(), getSelectedDay());
                }
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
    }

    /**
     * Gives the month and day wheels the values the range allows for the selected year and month,
     * and moves the selection into them.
     */
    private void fillMonthAndDay() {
        selectedMonth = Math.max(monthMin(), Math.min(monthMax(), selectedMonth));
        fill(monthWheel, numbers(monthMin(), monthMax()), selectedMonth - monthMin());
        selectedDay = Math.max(dayMin(), Math.min(dayMax(), selectedDay));
        fill(dayWheel, numbers(dayMin(), dayMax()), selectedDay - dayMin());
    }

    private int monthMin() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int monthMax() {
        return selectedYear == endYear ? endMonth : 12;
    }

    private int dayMin() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private int dayMax() {
        if (selectedYear == endYear && selectedMonth == endMonth) {
            return endDay;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * At least two digits: years as they are, months and days as "07".
     */
    private String[] numbers(int min, int max) {
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = twoDigits(min + i);
        }
        return values;
    }

    private static String twoDigits(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
