/*
 * Adds a flag to the inherited location group saying whether the save runs in the background. With
 * no no-arg constructor, the flag is chosen when the request is built.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.GraphMeta;

import java.util.Collection;

public class GraphAdminSaveRequest extends GraphAdminRequest {
    protected boolean isSaveOnBackground;

    /**
     * Leaves locations null until setLocations or addLocation fills them.
     */
    public GraphAdminSaveRequest(boolean isSaveOnBackground) {
        this.isSaveOnBackground = isSaveOnBackground;
    }

    public GraphAdminSaveRequest(Collection<GraphMeta> locations, boolean isSaveOnBackground) {
        super(locations);
        this.isSaveOnBackground = isSaveOnBackground;
    }

    public boolean isSaveOnBackground() {
        return isSaveOnBackground;
    }

    public void setSaveOnBackground(boolean saveOnBackground) {
        isSaveOnBackground = saveOnBackground;
    }
}
