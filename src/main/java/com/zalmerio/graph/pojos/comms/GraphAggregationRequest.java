/*
 * Names a group of GraphMeta sources to aggregate and a single GraphMeta destination. Both start
 * null, because only the implicit default constructor exists, and are filled through the setters.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.GraphMeta;

import java.util.Collection;

public class GraphAggregationRequest {
    private Collection<GraphMeta> metaToAggregate;
    private GraphMeta destinationMeta;

    public Collection<GraphMeta> getMetaToAggregate() {
        return metaToAggregate;
    }

    public void setMetaToAggregate(Collection<GraphMeta> metaToAggregate) {
        this.metaToAggregate = metaToAggregate;
    }

    public GraphMeta getDestinationMeta() {
        return destinationMeta;
    }

    public void setDestinationMeta(GraphMeta destinationMeta) {
        this.destinationMeta = destinationMeta;
    }
}
