/*
 * Groups the returned GraphMeta entries by TimeRange, mapping each range to a set of metas. It
 * also carries a flag, false unless set, telling the caller whether to clear its cache.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.GraphMeta;
import com.zalmerio.graph.pojos.TimeRange;

import java.util.Map;
import java.util.Set;

public class GraphMetaResponse {
    private Map<TimeRange, Set<GraphMeta>> graphMetas;
    private boolean shouldClearCache;

    public Map<TimeRange, Set<GraphMeta>> getGraphMetas() {
        return graphMetas;
    }

    public void setGraphMetas(Map<TimeRange, Set<GraphMeta>> graphMetas) {
        this.graphMetas = graphMetas;
    }

    public boolean isShouldClearCache() {
        return shouldClearCache;
    }

    public void setShouldClearCache(boolean shouldClearCache) {
        this.shouldClearCache = shouldClearCache;
    }
}
