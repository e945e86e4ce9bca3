/*
 * Holds a graph as a root node plus a flat map of edges keyed by edge id, with Jackson annotations
 * so a serialized graph reads back into the concrete node and edge classes. A new graph starts
 * with a node whose id is "root" and an empty edge map. Equality and hash code combine the root
 * and the edge map.
 */
package com.zalmerio.redisgraph;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalmerio.graph.interfaces.Graph;
import com.zalmerio.graph.interfaces.GraphEdge;
import com.zalmerio.graph.interfaces.GraphNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public class ZalmerioGraph implements Graph<GraphNode, GraphEdge> {
    private static final long serialVersionUID = 4764469500616749348L;

    @JsonDeserialize(as = ZalmerioGraphNode.class)
    protected GraphNode root;

    /**
     * Edge values are read back as ZalmerioGraphEdge, keyed by their edge id string.
     */
    @JsonDeserialize(as = Map.class,keyAs = String.class,contentAs = ZalmerioGraphEdge.class)
    protected Map<String, GraphEdge> edges;

    public ZalmerioGraph() {
        root = new ZalmerioGraphNode("root");
        edges = new HashMap<>();
    }

    @Override
    public GraphNode getRoot() {
        return root;
    }

    @Override
    public void setRoot(GraphNode root) {
        this.root = root;
    }

    @Override
    public Map<String, GraphEdge> getEdges() {
        return edges;
    }

    @Override
    public void setEdges(Map<String, GraphEdge> edges) {
        this.edges = edges;
    }

    public GraphEdge getEdge(String edgeId) {
        return this.edges.get(edgeId);
    }

    public void addEdge(String edgeId, GraphEdge edge) {
        this.edges.put(edgeId, edge);
    }

    /**
     * Keys the edge by its own id, so an edge whose id is already stored replaces the earlier one.
     */
    public void addEdge(GraphEdge edge) {
        addEdge(edge.getId(), edge);
    }

    /**
     * Static, so one counter is shared by every graph in the process; getAndIncrement hands out
     * "edgeId0", then "edgeId1", and so on.
     */
    private static AtomicLong edgeIdNum = new AtomicLong(0);

    private String getNextEdgeId() {
        return "edgeId" + edgeIdNum.getAndIncrement();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZalmerioGraph that = (ZalmerioGraph) o;
        // When the root is a ZalmerioGraphNode, only its id is compared, so two graphs whose roots
        // have different children are still equal if their edge maps match.
        return Objects.equals(root, that.root) &&
                Objects.equals(edges, that.edges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(root, edges);
    }
}
