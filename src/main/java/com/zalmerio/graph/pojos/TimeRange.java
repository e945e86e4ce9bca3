/*
 * Holds a start and end time as two longs, read as epoch milliseconds when printed, with
 * value-based equals and hashCode; the static factory and the Object overrides carry Jackson's
 * JsonIgnore annotation.
 */
package com.zalmerio.graph.pojos;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class TimeRange implements Serializable {

    private static final long serialVersionUID = -7948911444589246813L;

    private long startTime;
    private long endTime;

    public TimeRange() {
    }

    /**
     * No check that from is before to; a range whose start is after its end is stored as given.
     */
    public TimeRange(long from, long to) {
        this.startTime = from;
        this.endTime = to;
    }

    @JsonIgnore
    public static TimeRange of(long from, long to) {
        return new TimeRange(from, to);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @JsonIgnore
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeRange timeRange = (TimeRange) o;
        // Equal only when the classes match exactly and both bounds match, so a subclass instance
        // never equals a plain TimeRange.
        return startTime == timeRange.startTime &&
                endTime == timeRange.endTime;
    }

    @JsonIgnore
    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal ranges give equal hash codes.
        return Objects.hash(startTime, endTime);
    }

    @JsonIgnore
    @Override
    public String toString() {
        // Each bound is shown as a Date in the JVM's default time zone followed by its raw value,
        // e.g. startTime 0 prints the epoch instant and then "(0)".
        return "< " + new Date(startTime) + "(" + startTime + ") - " + new Date(endTime) + "(" + endTime + ") >";
    }

}
