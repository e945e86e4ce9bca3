package com.zalmerio.graph.interfaces;

/**
 *  Edges, connecting nodes into graph
 */
public interface GraphEdge extends GraphEntity {

}
