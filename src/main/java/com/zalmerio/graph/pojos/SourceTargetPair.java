package com.zalmerio.graph.pojos;

import com.zalmerio.graph.interfaces.GraphNode;

/**
 * The parent and child nodes at the two ends of one tree edge.
 */
public class SourceTargetPair {

    private final GraphNode parent;
    private final GraphNode child;

    private SourceTargetPair(GraphNode parent, GraphNode child) {
        this.parent = parent;
        this.child = child;
    }

    public static SourceTargetPair of(GraphNode parent, GraphNode child) {
        return new SourceTargetPair(parent, child);
    }

    public GraphNode getParent() {
        return parent;
    }

    public GraphNode getChild() {
        return child;
    }
}
