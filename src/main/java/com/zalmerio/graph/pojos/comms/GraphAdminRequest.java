/*
 * Carries a group of GraphMeta locations for an admin operation. The group can be given whole, or
 * built one entry at a time through addLocation.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.GraphMeta;

import java.util.Collection;
import java.util.HashSet;

public class GraphAdminRequest {
    protected Collection<GraphMeta> locations;

    public GraphAdminRequest() {
    }

    public GraphAdminRequest(Collection<GraphMeta> locations) {
        this.locations = locations;
    }

    public Collection<GraphMeta> getLocations() {
        return locations;
    }

    public void setLocations(Collection<GraphMeta> locations) {
        this.locations = locations;
    }

    public void addLocation(GraphMeta location) {
        // Creates a HashSet on the first add, so a request made with the no-arg constructor can be
        // filled entry by entry. An equal location added twice is kept once.
        if (locations == null) {
            locations = new HashSet<>();
        }
        locations.add(location);
    }
}
