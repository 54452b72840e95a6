/*
 * A pair of start and end times taken as given, with no check that start precedes end. fromNow
 * measures in epoch milliseconds.
 */
package com.m4399.biule.module.base.time;

import android.text.format.DateUtils;

public class TimeRange {
    private long end;
    private long start;

    public TimeRange(long start, long end) {
        this.end = end;
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public static TimeRange of(long start, long end) {
        return new TimeRange(start, end);
    }

    /**
     * Builds a one-second window beginning now; for example, a clock reading of 5000 ms gives
     * start 5000 and end 6000.
     */
    public static TimeRange fromNow() {
        long now = System.currentTimeMillis();
        return of(now, now + DateUtils.SECOND_IN_MILLIS);
    }
}
