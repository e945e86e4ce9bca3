/*
 * Covers building nodes and edges, the typed property readers, equality of graphs and nodes, and
 * creating a node from an event node. Graph equality is expected to depend on edge properties. Two
 * nodes with the same id are expected to be equal even when their types differ.
 */
package com.zalmerio.redisgraph;

import com.zalmerio.graph.event.EventNode;
import com.zalmerio.graph.utils.CommonGraphUtil;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ZalmerioGraphTest {

    @Test
    void buildsGraphAndReadsEntityProperties() {
        ZalmerioGraph graph = new ZalmerioGraph();
        // The last argument is taken as the type and count 3 as a property; the readers then give
        // 3, 3.0 and "3" from the same stored Integer.
        ZalmerioGraphNode user = new ZalmerioGraphNode("u1", "count", 3, "user");
        graph.getRoot().addChild("e1", user);
        graph.addEdge(ZalmerioGraphEdge.createEdgeWithGeid("e1", "geid1"));

        assertSame(user, graph.getRoot().getChildren().get("e1"));
        assertEquals("geid1", graph.getEdge("e1").getValueAsString("geid"));
        assertEquals("e1", graph.getEdge("e1").getId());
        assertEquals("user", user.getValue("type"));
        assertEquals(3, user.getValueAsInt("count"));
        assertEquals(3.0, user.getValueAsDouble("count"));
        assertEquals(3, user.getValueAsNumber("count"));
        assertEquals("3", user.getValueAsString("count"));
        // A missing key reads as null from the numeric readers rather than throwing.
        assertNull(user.getValueAsInt("missing"));

        user.addProperty(Map.entry("tags", List.of("a", "b")));
        assertEquals(List.of("a", "b"), user.getValueAsList("tags"));
        assertTrue(user.containsProperty("tags"));
        // Every given pair must match, so a wrong value or an absent key fails the check.
        assertTrue(user.containsProperties(Map.of("type", "user", "count", 3)));
        assertFalse(user.containsProperties(Map.of("type", "host")));
        assertFalse(user.containsProperties(Map.of("other", "user")));

        assertEquals("user", user.removeProperty("type"));
        assertFalse(user.containsProperty("type"));
    }

    @Test
    void comparesGraphsByRootAndEdgesAndNodesById() {
        ZalmerioGraph graph = CommonGraphUtil.getQueryGraphToFetchAll(true);
        ZalmerioGraph same = CommonGraphUtil.getQueryGraphToFetchAll(true);
        assertEquals(graph, same);
        assertEquals(graph.hashCode(), same.hashCode());

        // Changing a single edge property is enough to make the graphs unequal.
        same.getEdge("0To1").addProperty("geid", "other");
        assertNotEquals(graph, same);

        assertEquals(new ZalmerioGraphNode("n", "user"), new ZalmerioGraphNode("n", "host"));
        assertNotEquals(new ZalmerioGraphNode("n"), new ZalmerioGraphNode("m"));
        // An empty graph differs from the sample chain.
        assertNotEquals(new ZalmerioGraph(), CommonGraphUtil.getQueryGraphToFetchAll(false));
    }

    @Test
    void makesGraphNodeFromEventNode() {
        Map<String, Object> properties = Map.of("name", "bob", "type", "fromEvent");
        // The proxy event answers only getId and getProperties; every other method returns null.
        EventNode event = (EventNode) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EventNode.class},
                (proxy, method, args) -> method.getName().equals("getId") ? "n1"
                        : method.getName().equals("getProperties") ? properties : null);

        // The node keeps the event's own type property, fromEvent, rather than the type argument
        // user.
        ZalmerioGraphNode node = ZalmerioGraphNode.createZalmeRioGraphNodeByEventNode(event, "user");

        assertEquals("n1", node.getId());
        assertEquals("bob", node.getValue("name"));
        assertEquals("fromEvent", node.getValue("type"));
    }
}
