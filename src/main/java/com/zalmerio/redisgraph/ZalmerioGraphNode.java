/*
 * A graph node that keeps its links as a map from edge id to child node, so nested children form a
 * tree that Jackson reads back as the same class at every depth. The node's type is stored as an
 * ordinary "type" property rather than a field. Equality and hashing use only the id, so nodes
 * with the same id but different children or properties count as equal.
 */
package com.zalmerio.redisgraph;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalmerio.graph.event.EventNode;
import com.zalmerio.graph.interfaces.GraphNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Entity;

@Entity
public class ZalmerioGraphNode extends ZalmerioGraphEntity implements GraphNode {
    private static final long serialVersionUID = 5125234296953509985L;

    /**
     * Children are read back as ZalmerioGraphNode, so nested nodes deserialize recursively, keyed by
     * edge id.
     */
    @JsonDeserialize(as = HashMap.class,keyAs = String.class,contentAs = ZalmerioGraphNode.class)
    protected Map<String, GraphNode> children = new HashMap<>();

    public ZalmerioGraphNode() {
    }

    public ZalmerioGraphNode(String id) {
        super(id);
    }

    public ZalmerioGraphNode(String id, String type) {
        super(id);
        setType(type);
    }


    public ZalmerioGraphNode(String id, String propertyKey, Object propertyValue) {
        this(id);
        addProperty(propertyKey, propertyValue);
    }


    public ZalmerioGraphNode(String id, String propertyKey, Object propertyValue, String type) {
        this(id, propertyKey, propertyValue);
        setType(type);
    }

    /**
     * Copies the event node's id and every property entry; a null property map yields a node
     * carrying only its type.
     */
    public static ZalmerioGraphNode createZalmeRioGraphNodeByEventNode(EventNode eventNode, String type) {
        ZalmerioGraphNode node = new ZalmerioGraphNode(eventNode.getId(), type);
        Map<String, Object> eventNodeProperties = eventNode.getProperties();
        if (eventNodeProperties != null) {
            eventNodeProperties.forEach(node::addProperty);
        }
        return node;
    }

    @Override
    public void addChild(String edgeId, GraphNode child) {
        // Children can be null after setChildren(null) or deserialization, so the map is created
        // on first use; an existing edge id is replaced.
        if (children == null) {
            children = new HashMap<>();
        }
        children.put(edgeId, child);
    }

    public GraphNode removeChild(String edgeId) {
        // Returns null both when there are no children and when the edge id is absent.
        return children == null ? null : children.remove(edgeId);
    }

    @Override
    public Map<String, GraphNode> getChildren() {
        return children;
    }

    @Override
    public void setChildren(Map<String, GraphNode> children) {
        this.children = children;
    }

    public void setType(String type) {
        addProperty("type", type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZalmerioGraphNode that = (ZalmerioGraphNode) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
