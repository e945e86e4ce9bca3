/*
 * Bundles the inputs of a graph query for node type N and edge type E. These are the graph's
 * metadata, the graph itself, its actual and common names, a property to index, a property to
 * filter as a path, and an override-count flag. Only the implicit default constructor exists, so
 * every field is filled through its setter, and those not set stay null, or false for the flag.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.Graph;
import com.zalmerio.graph.interfaces.GraphEdge;
import com.zalmerio.graph.interfaces.GraphMeta;
import com.zalmerio.graph.interfaces.GraphNode;

public class GraphQueryRequest<N extends GraphNode, E extends GraphEdge> {
    private GraphMeta graphMeta;
    private Graph<N, E> graph;
    /**
     * The actual and common names are held apart from graphMeta and graph. The setters do not
     * check them against each other.
     */
    private String actualGraphName;
    private String commonGraphName;
    private String propertyToIndex;
    private String propertyToFilterAsPath;

    /**
     * Defaults to false. The accessors are isOverrideCount and setOverrideCount, which drop the
     * field's own is prefix.
     */
    private boolean isOverrideCount = false;

    public GraphMeta getGraphMeta() {
        return graphMeta;
    }

    public void setGraphMeta(GraphMeta graphMeta) {
        this.graphMeta = graphMeta;
    }

    public Graph<N, E> getGraph() {
        return graph;
    }

    public void setGraph(Graph<N, E> graph) {
        this.graph = graph;
    }

    public String getActualGraphName() {
        return actualGraphName;
    }

    public void setActualGraphName(String actualGraphName) {
        this.actualGraphName = actualGraphName;
    }

    public String getCommonGraphName() {
        return commonGraphName;
    }

    public void setCommonGraphName(String commonGraphName) {
        this.commonGraphName = commonGraphName;
    }

    public String getPropertyToIndex() {
        return propertyToIndex;
    }

    public void setPropertyToIndex(String propertyToIndex) {
        this.propertyToIndex = propertyToIndex;
    }

    public String getPropertyToFilterAsPath() {
        return propertyToFilterAsPath;
    }

    public void setPropertyToFilterAsPath(String propertyToFilterAsPath) {
        this.propertyToFilterAsPath = propertyToFilterAsPath;
    }

    public boolean isOverrideCount() {
        return isOverrideCount;
    }

    public void setOverrideCount(boolean overrideCount) {
        isOverrideCount = overrideCount;
    }
}
