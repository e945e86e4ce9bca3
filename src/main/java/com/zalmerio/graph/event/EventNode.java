/*
 * Marks an event entity as a node, adding no members to EventEntity.
 */
package com.zalmerio.graph.event;

public interface EventNode extends EventEntity {

}
