/*
 * Declares the operations of a graph backend, generic over its node and edge types: persisting,
 * fetching and indexing through query requests, deleting a node, aggregating, and admin work on
 * metas, caches, saving and info. Each call takes a request object from the comms package and
 * returns a typed response, except delete, which takes the node directly, and clearCache, which
 * returns nothing. The actual graph name is held as read-write state on the service.
 */
package com.zalmerio.graph.interfaces;

import com.zalmerio.graph.pojos.comms.GraphAdminRequest;
import com.zalmerio.graph.pojos.comms.GraphAdminResponse;
import com.zalmerio.graph.pojos.comms.GraphAdminSaveRequest;
import com.zalmerio.graph.pojos.comms.GraphAggregationRequest;
import com.zalmerio.graph.pojos.comms.GraphAggregationResponse;
import com.zalmerio.graph.pojos.comms.GraphCacheRequest;
import com.zalmerio.graph.pojos.comms.GraphInfoRequest;
import com.zalmerio.graph.pojos.comms.GraphMetaRequest;
import com.zalmerio.graph.pojos.comms.GraphMetaResponse;
import com.zalmerio.graph.pojos.comms.GraphQueryRequest;
import com.zalmerio.graph.pojos.comms.GraphQueryResponse;

import java.util.Map;

public interface GraphService<N extends GraphNode, E extends GraphEdge> {

    String getActualGraphName();

    void setActualGraphName(String actualGraphName);

    GraphQueryResponse<N, E> persist(GraphQueryRequest<N, E> request);

    GraphQueryResponse<N, E> fetch(GraphQueryRequest<N, E> request);

    GraphQueryResponse<N, E> fetchAll(GraphQueryRequest<N, E> request);

    GraphQueryResponse<N, E> createIndex(GraphQueryRequest<N, E> request);

    GraphQueryResponse<N, E> delete(GraphNode node);

    GraphAggregationResponse<Boolean> aggregate(GraphAggregationRequest request);

    GraphMetaResponse getMetas(GraphMetaRequest request);

    GraphAdminResponse<Boolean> addMetas(GraphAdminRequest request);

    GraphAdminResponse<?> removeMetas(GraphAdminRequest request);

    void clearCache(GraphCacheRequest request);

    GraphAdminResponse<String> save(GraphAdminSaveRequest request);

    /**
     * The result nests string maps two levels deep, a map of string maps keyed by string.
     */
    GraphAdminResponse<Map<String, Map<String, String>>> info(GraphInfoRequest request);

    GraphMeta createEmptyMeta();

}
