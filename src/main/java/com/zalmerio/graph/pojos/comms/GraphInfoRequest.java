/*
 * Maps each GraphMeta to the list of named info sections requested for it. The map is stored
 * exactly as passed to the constructor or setter, and it stays null until one of them is used.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.GraphMeta;

import java.util.List;
import java.util.Map;

public class GraphInfoRequest {
    protected Map<GraphMeta, List<String>> metaToInfoSections;

    public GraphInfoRequest() {
    }

    public GraphInfoRequest(Map<GraphMeta, List<String>> metaToInfoSections) {
        this.metaToInfoSections = metaToInfoSections;
    }

    public Map<GraphMeta, List<String>> getMetaToInfoSections() {
        return metaToInfoSections;
    }

    public void setMetaToInfoSections(Map<GraphMeta, List<String>> metaToInfoSections) {
        this.metaToInfoSections = metaToInfoSections;
    }
}
