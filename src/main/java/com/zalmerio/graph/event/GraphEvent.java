/*
 * Groups typed event nodes and edges under one id from getGEID, with each list read and replaced
 * whole through its getter and setter.
 */
package com.zalmerio.graph.event;

import java.util.List;

public interface GraphEvent<Node extends EventNode, Edge extends EventEdge> {

    String getGEID();

    void setGEID(String geid);

    List<Node> getNodes();

    void setNodes(List<Node> nodes);

    List<Edge> getEdges();

    void setEdges(List<Edge> edges);

}
