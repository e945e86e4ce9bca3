/*
 * An edge is a graph entity with an id and properties; createEdgeWithGeid builds one with a single
 * "geid" property holding the given string.
 */
package com.zalmerio.redisgraph;

import com.zalmerio.graph.interfaces.GraphEdge;

public class ZalmerioGraphEdge extends ZalmerioGraphEntity implements GraphEdge {
    private static final long serialVersionUID = -1151604322914606559L;

    public ZalmerioGraphEdge() {
    }

    public ZalmerioGraphEdge(String id) {
        super(id);
    }

    public ZalmerioGraphEdge(String id, String key, Object data) {
        this(id);
        addProperty(key, data);
    }


    public static ZalmerioGraphEdge createEdgeWithGeid(String edgeId, String geid) {
        return new ZalmerioGraphEdge(edgeId, "geid", geid);
    }
}
