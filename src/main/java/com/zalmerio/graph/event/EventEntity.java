/*
 * Gives event nodes and edges a string id and a mutable map of named properties.
 */
package com.zalmerio.graph.event;

import java.util.Map;

public interface EventEntity {

    String getId();

    void setId(String id);

    Map<String, Object> getProperties();

    void setProperties(Map<String, Object> properties);

    void addProperty(String key, Object value);

}
