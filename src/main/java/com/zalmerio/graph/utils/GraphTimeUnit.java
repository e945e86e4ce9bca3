/*
 * Each unit's length in milliseconds, built from the previous constant: SECOND 1000, MINUTE 60000,
 * HOUR 3600000, DAY 86400000, WEEK 604800000.
 */
package com.zalmerio.graph.utils;

public enum GraphTimeUnit {
    MILLI_SEC(1),
    SECOND(1000 * MILLI_SEC.time),
    MINUTE(60 * SECOND.time),
    HOUR(60 * MINUTE.time),
    DAY(24 * HOUR.time),
    WEEK(7 * DAY.time);

    private long time;

    GraphTimeUnit(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
