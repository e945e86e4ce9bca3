/*
 * Adds a cache-clearing flag to the per-location result map inherited from the admin response. The
 * flag defaults to false.
 */
package com.zalmerio.graph.pojos.comms;

public class GraphAggregationResponse<T> extends GraphAdminResponse<T> {
    private boolean shouldClearCache;

    public boolean isShouldClearCache() {
        return shouldClearCache;
    }

    public void setShouldClearCache(boolean shouldClearCache) {
        this.shouldClearCache = shouldClearCache;
    }
}
