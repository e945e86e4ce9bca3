/*
 * Maps each GraphMeta location to a result of type T, so one response can report separate outcomes
 * for several locations at once.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.GraphMeta;

import java.util.HashMap;
import java.util.Map;

public class GraphAdminResponse<T> {
    private Map<GraphMeta, T> locationsResults;

    public GraphAdminResponse() {
    }

    public GraphAdminResponse(Map<GraphMeta, T> locationsResults) {
        this.locationsResults = locationsResults;
    }

    public Map<GraphMeta, T> getLocationsResults() {
        return locationsResults;
    }

    public void setLocationsResults(Map<GraphMeta, T> locationsResults) {
        this.locationsResults = locationsResults;
    }

    public void addLocationResult(GraphMeta location, T result) {
        // Creates a HashMap on the first add, so an empty response needs no setup. A second result
        // for an equal location replaces the first.
        if (locationsResults == null) {
            locationsResults = new HashMap<>();
        }
        locationsResults.put(location, result);
    }
}
