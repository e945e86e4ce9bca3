/*
 * Extends a graph entity with child nodes kept in a map keyed by edge key.
 */
package com.zalmerio.graph.interfaces;

import java.util.Map;

public interface GraphNode extends GraphEntity {

    Map<String, GraphNode> getChildren();

    void setChildren(Map<String, GraphNode> children);

    void addChild(String edgeKey, GraphNode node);

}
