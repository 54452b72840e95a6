/*
 * Event carrying a date picked in DateFragment. It holds the year, the month exactly as DatePicker
 * delivered it (zero-based) and the day, plus a string label built from TimeFormatter.toDateInt.
 */
package com.m4399.biule.module.base.time;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.util.TimeFormatter;

public class PickedDate extends BaseEvent {
    private int year;
    private int month;
    private int day;
    private String label;

    public PickedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        label = "" + TimeFormatter.toDateInt(year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
