package com.zalmerio.graph.enums;

import com.zalmerio.graph.utils.GraphTimeUnit;

public enum GraphAggregationScope {

    /**
     * Sizes in milliseconds. Each refers to an earlier constant, so declaration order must stay.
     */
    ONE_MIN(GraphTimeUnit.MINUTE.getTime()), // is base
    FIVE_MIN(5 * ONE_MIN.scopeSize), // relative to one minute
    ONE_HOUR(60 * ONE_MIN.scopeSize), // relative to one minute
    ONE_DAY(24 * ONE_HOUR.scopeSize), // relative to one hour
    ONE_WEEK(7 * ONE_DAY.scopeSize), // relative to one day
    ONE_MONTH(30 * ONE_DAY.scopeSize), // relative to one day
    /**
     * Twelve fixed 30-day months make 360 days: 31,104,000,000 ms.
     */
    ONE_YEAR(12 * ONE_MONTH.scopeSize); // relative to one month

    private long scopeSize;

    GraphAggregationScope(long scopeSize) {
        this.scopeSize = scopeSize;
    }

}
