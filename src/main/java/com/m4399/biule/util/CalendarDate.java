/*
 * Holds a calendar day as a year, a 1-based month and a day of month, built from epoch millis in
 * the default time zone and compared field by field.
 */
package com.m4399.biule.util;

import java.util.Calendar;

public class CalendarDate {
    private int year;
    private int month;
    private int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isSameDate(CalendarDate date) {
        // Ignores time of day: two millis values on the same local day give equal fields here.
        return getYear() == date.getYear() && getMonth() == date.getMonth() && getDay() == date.getDay();
    }

    public static CalendarDate fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January comes back as 0 and is stored as 1, and
        // December 11 becomes 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new CalendarDate(year, month, day);
    }
}
