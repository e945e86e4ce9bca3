/*
 * Describes a serializable graph held as one root node plus a map of edges keyed by string.
 */
package com.zalmerio.graph.interfaces;

import java.io.Serializable;
import java.util.Map;

public interface Graph<N extends GraphNode, E extends GraphEdge> extends Serializable {

    public N getRoot();

    public void setRoot(N root);

    public Map<String, E> getEdges();

    public void setEdges(Map<String, E> edges);

}
