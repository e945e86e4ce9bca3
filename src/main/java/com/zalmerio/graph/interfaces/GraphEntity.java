/*
 * Defines the property-map contract that graph nodes and edges both extend: a serializable entity
 * with a string id and a map of properties, with methods to test for keys, add or remove entries,
 * and read a value by key as an object, string, number, int, double or list of strings.
 */
package com.zalmerio.graph.interfaces;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface GraphEntity extends Serializable {

    Map<String, Object> getProperties();

    void setProperties(Map<String, Object> properties);

    boolean containsProperty(String key);

    boolean containsProperties(Map<String, Object> properties);

    void addProperty(String key, Object value);

    void addProperty(Map.Entry<String, Object> property);

    Object removeProperty(String key);

    Object getValue(String key);

    String getValueAsString(String key);

    Number getValueAsNumber(String key);

    Integer getValueAsInt(String key);

    Double getValueAsDouble(String key);

    List<String> getValueAsList(String key);

    String getId();

    void setId(String id);
}
