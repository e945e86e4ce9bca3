/*
 * Selects the CacheType values for a cache operation, given either as a collection or as a single
 * type.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.enums.CacheType;

import java.util.Collection;
import java.util.Collections;

public class GraphCacheRequest {
    private Collection<CacheType> cacheTypes;

    public GraphCacheRequest() {
    }

    public GraphCacheRequest(Collection<CacheType> cacheTypes) {
        this.cacheTypes = cacheTypes;
    }

    /**
     * Goes through setCacheType, so the one-type constructor and the one-type setter store the
     * value the same way.
     */
    public GraphCacheRequest(CacheType cacheType) {
        setCacheType(cacheType);
    }

    public Collection<CacheType> getCacheTypes() {
        return cacheTypes;
    }

    public void setCacheTypes(Collection<CacheType> cacheTypes) {
        this.cacheTypes = cacheTypes;
    }

    /**
     * Collections.singleton returns an immutable one-element set. To change the types, replace the
     * whole collection with setCacheTypes rather than adding to it.
     */
    public void setCacheType(CacheType cacheType) {
        setCacheTypes(Collections.singleton(cacheType));
    }
}
