/*
 * Holds the state shared by graph nodes and edges: an id and a mutable property map keyed by name.
 * All the typed readers go through getValue. Equality and hashing use both the id and the whole
 * map, so two entities differ as soon as any one property differs. Subclasses can read and write
 * both fields directly.
 */
package com.zalmerio.redisgraph;

import com.zalmerio.graph.interfaces.GraphEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Base of graph nodes and edges: an id and a map of named property values.
 */
public abstract class ZalmerioGraphEntity implements GraphEntity {
    private static final long serialVersionUID = -3420841364716375562L;

    protected String id;

    /**
     * Starts empty so that addProperty works on a new entity; setProperties stores the caller's
     * map itself, not a copy of it.
     */
    protected Map<String, Object> properties = new HashMap<>();

    public ZalmerioGraphEntity() {
    }

    public ZalmerioGraphEntity(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    /**
     * A value of the same key replaces the earlier one.
     */
    @Override
    public void addProperty(String key, Object value) {
        properties.put(key, value);
    }

    @Override
    public void addProperty(Map.Entry<String, Object> property) {
        addProperty(property.getKey(), property.getValue());
    }

    @Override
    public Object removeProperty(String key) {
        return properties.remove(key);
    }

    @Override
    public boolean containsProperty(String key) {
        return properties.containsKey(key);
    }

    /**
     * True when every given key is held with an equal value.
     */
    @Override
    public boolean containsProperties(Map<String, Object> properties) {
        // The parameter hides the field, so the stream walks the given map while the lookups read
        // this entity's own map; an empty argument gives true. containsProperty is also checked
        // because Objects.equals alone would let a missing key match a given null value.
        return properties.entrySet().stream()
                .allMatch(e -> containsProperty(e.getKey()) && Objects.equals(getValue(e.getKey()), e.getValue()));
    }

    @Override
    public Object getValue(String key) {
        return properties.get(key);
    }

    @Override
    public String getValueAsString(String key) {
        // Passing null as the default keeps an absent key or a stored null as null instead of the
        // text "null".
        return Objects.toString(getValue(key), null);
    }

    @Override
    public Number getValueAsNumber(String key) {
        // A stored value that is not a Number throws ClassCastException here, and the int and
        // double readers inherit that.
        return (Number) getValue(key);
    }

    @Override
    public Integer getValueAsInt(String key) {
        final Number value = getValueAsNumber(key);
        // intValue truncates, so a stored 3.9 reads as 3.
        return value == null ? null : value.intValue();
    }

    @Override
    public Double getValueAsDouble(String key) {
        final Number value = getValueAsNumber(key);
        return value == null ? null : value.doubleValue();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<String> getValueAsList(String key) {
        // The cast does not check the list elements, so a wrong element type fails only when an
        // element is read as a String.
        return (List<String>) getValue(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZalmerioGraphEntity that = (ZalmerioGraphEntity) o;
        // The runtime class is compared first, so a node and an edge with the same id and
        // properties are never equal here.
        return Objects.equals(id, that.id) &&
                Objects.equals(properties, that.properties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, properties);
    }
}
