/*
 * Requests graph metadata under a common graph name for a set of time ranges, with a flag, false
 * by default, for creating ranges that are absent. Ranges can be set as a whole, or added one at a
 * time as a TimeRange or as start and end values.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.pojos.TimeRange;

import java.util.HashSet;
import java.util.Set;

public class GraphMetaRequest {
    private String commonGraphName;
    private Set<TimeRange> ranges;
    private boolean createRangesIfAbsent = false;

    public String getCommonGraphName() {
        return commonGraphName;
    }

    public void setCommonGraphName(String commonGraphName) {
        this.commonGraphName = commonGraphName;
    }

    public Set<TimeRange> getRanges() {
        return ranges;
    }

    public void setRanges(Set<TimeRange> ranges) {
        this.ranges = ranges;
    }

    /**
     * Builds the TimeRange with TimeRange.of and delegates, so both overloads share the lazy set
     * creation.
     */
    public void addRange(Long start, Long end) {
        addRange(TimeRange.of(start, end));
    }

    public void addRange(TimeRange range) {
        // Creates a HashSet on the first add. An equal range added twice is kept once.
        if (ranges == null) {
            ranges = new HashSet<>();
        }
        ranges.add(range);
    }

    public boolean isCreateRangesIfAbsent() {
        return createRangesIfAbsent;
    }

    public void setCreateRangesIfAbsent(boolean createRangesIfAbsent) {
        this.createRangesIfAbsent = createRangesIfAbsent;
    }
}
