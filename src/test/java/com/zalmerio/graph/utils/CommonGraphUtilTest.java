/*
 * Tests the shared graph helpers on a sample query graph: a chain root→zero→one→two→three joined
 * by edges rootTo0, 0To1, 1To2 and 2To3, built with or without a type on each node. The tests
 * cover JSON and Java serialization round trips, indexing nodes and edges, building filter, count
 * and hidden nodes, merging, commit checks, fetching through a service, and printing. Most tests
 * walk the tree by edge id with the child helper. The last test replaces System.out and must put
 * it back.
 */
package com.zalmerio.graph.utils;

import com.zalmerio.graph.enums.GraphFilterFuncName;
import com.zalmerio.graph.interfaces.Graph;
import com.zalmerio.graph.interfaces.GraphEdge;
import com.zalmerio.graph.interfaces.GraphNode;
import com.zalmerio.graph.interfaces.GraphService;
import com.zalmerio.graph.pojos.CommitResults;
import com.zalmerio.graph.pojos.GraphEntityFilter;
import com.zalmerio.graph.pojos.SourceTargetPair;
import com.zalmerio.graph.pojos.comms.GraphQueryRequest;
import com.zalmerio.graph.pojos.comms.GraphQueryResponse;
import com.zalmerio.redisgraph.ZalmerioGraph;
import com.zalmerio.redisgraph.ZalmerioGraphEdge;
import com.zalmerio.redisgraph.ZalmerioGraphNode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class CommonGraphUtilTest {

    /**
     * Follows the given edge ids from the root, one children map per step. An unknown id yields
     * null, and any further step then throws NullPointerException.
     */
    private static GraphNode child(Graph<GraphNode, GraphEdge> graph, String... edgeIds) {
        GraphNode node = graph.getRoot();
        for (String edgeId : edgeIds) {
            node = node.getChildren().get(edgeId);
        }
        return node;
    }

    @Test
    void savesGraphToJsonAndLoadsItBack(@TempDir Path dir) throws Exception {
        ZalmerioGraph graph = CommonGraphUtil.getQueryGraphToFetchAll(true);
        String path = dir.resolve("graph").toString();

        // The read adds .json to the path given to the writer, so the test expects the writer to
        // append that extension.
        assertTrue(CommonGraphUtil.writeObjectToJsonFile(graph, path, true, true));
        ZalmerioGraph loaded = (ZalmerioGraph) CommonGraphUtil.readFromJson(ZalmerioGraph.class, path + ".json");
        assertEquals(graph, loaded);
        // Checks that JSON reading restores the concrete node and edge classes, down to three
        // levels deep in the tree.
        assertInstanceOf(ZalmerioGraphNode.class, child(loaded, "rootTo0", "0To1"));
        assertInstanceOf(ZalmerioGraphEdge.class, loaded.getEdge("0To1"));
        assertEquals("user", child(loaded, "rootTo0", "0To1", "1To2").getValue("type"));

        // Writing into a directory that does not exist must return false instead of throwing, and
        // reading a missing file must return null.
        assertFalse(CommonGraphUtil.writeObjectToJsonFile(graph, dir.resolve("missing/graph").toString(), false, true));
        assertNull(CommonGraphUtil.readFromJson(ZalmerioGraph.class, dir.resolve("missing.json").toString()));

        // Round-trips the same graph through Java serialization, so every node, edge and property
        // value in it must be Serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(graph);
        }
        ZalmerioGraph copy = (ZalmerioGraph) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(graph, copy);
        assertEquals("host", child(copy, "rootTo0", "0To1", "1To2", "2To3").getValue("type"));
    }

    @Test
    void indexesNodesAndEdges() {
        ZalmerioGraph graph = CommonGraphUtil.getQueryGraphToFetchAll(false);

        // Without the flag, only the four nodes that have ids are indexed; with it, the root is
        // added under the null key, giving five entries.
        assertEquals(Set.of("zero", "one", "two", "three"), CommonGraphUtil.getNodeIdsToNodes(graph).keySet());
        Map<String, GraphNode> withRoot = CommonGraphUtil.getNodeIdsToNodes(graph, true);
        assertSame(graph.getRoot(), withRoot.get(null));
        assertEquals(5, withRoot.size());

        Set<GraphNode> nodes = new HashSet<>();
        Map<String, SourceTargetPair> collected = new HashMap<>();
        // The walk starts at the root with a null parent and a null edge id, and fills both the
        // node set and the edge map; the node set must equal the five indexed nodes, root
        // included.
        CommonGraphUtil.collectSubTreeNodes(null, graph.getRoot(), null, nodes, collected);
        assertEquals(new HashSet<>(withRoot.values()), nodes);

        Map<String, SourceTargetPair> edges = new HashMap<>();
        // This variant returns the same root-inclusive index while filling its edge map. Both edge
        // maps must give each edge id its parent and child; for example, 1To2 runs from one to
        // two.
        assertEquals(withRoot, CommonGraphUtil.getNodeIdsToNodeAndUpdateEdgesMap(graph, edges));
        for (Map<String, SourceTargetPair> map : List.of(collected, edges)) {
            assertEquals(Set.of("rootTo0", "0To1", "1To2", "2To3"), map.keySet());
            assertSame(graph.getRoot(), map.get("rootTo0").getParent());
            assertEquals("one", map.get("1To2").getParent().getId());
            assertEquals("two", map.get("1To2").getChild().getId());
        }
    }

    @Test
    void buildsSampleQueryGraph() {
        ZalmerioGraph typed = CommonGraphUtil.getQueryGraphToFetchAll(true);
        // With types on, zero is typed time and one is typed logId; the edge map holds three
        // edges, none for rootTo0, and 2To3 carries geid eventId3.
        assertEquals("time", child(typed, "rootTo0").getValue("type"));
        assertEquals("logId", child(typed, "rootTo0", "0To1").getValue("type"));
        assertEquals(Set.of("0To1", "1To2", "2To3"), typed.getEdges().keySet());
        assertEquals("eventId3", typed.getEdge("2To3").getValue("geid"));

        // The no-argument builder keeps the same chain of ids but leaves the types off.
        ZalmerioGraph plain = CommonGraphUtil.getQueryGraphToFetchAll();
        assertEquals("three", child(plain, "rootTo0", "0To1", "1To2", "2To3").getId());
        assertFalse(child(plain, "rootTo0").containsProperty("type"));
    }

    @Test
    void buildsQueryNodesAndFilters() {
        // The filter node gets a generated alias id and the type as a property. The filtered field
        // maps to a list whose first item holds the function and its parameters, in order.
        GraphNode filterNode = CommonGraphUtil.getFilterNode("user", "name", GraphFilterFuncName.EQUALS, "bob", "ann");
        assertTrue(filterNode.getId().startsWith("alias"));
        assertEquals("user", filterNode.getValue("type"));
        GraphEntityFilter<?> filter = (GraphEntityFilter<?>) ((List<?>) filterNode.getValue("name")).get(0);
        assertEquals(GraphFilterFuncName.EQUALS, filter.getFuncName());
        assertEquals(List.of("bob", "ann"), filter.getParams());
        // Without a type argument, no type property is set.
        assertFalse(CommonGraphUtil.getFilterNode("name", GraphFilterFuncName.RANGE, 1, 2).containsProperty("type"));

        Map.Entry<String, Object> property = CommonGraphUtil.createEntityProperty("time", GraphFilterFuncName.RANGE, 1, 2);
        // The map built from one property entry holds just that key and value.
        assertEquals(Map.of("time", property.getValue()), CommonGraphUtil.getMapWithProperty(property));

        GraphNode countNode = CommonGraphUtil.createCountNode("host");
        assertEquals("host", countNode.getValue("type"));
        // Count nodes and count edges both hold the aggregate function as a one-item list.
        assertEquals(List.of(GraphFilterFuncName.COUNT), countNode.getValue("aggregate"));
        assertEquals(List.of(GraphFilterFuncName.COUNT), CommonGraphUtil.createCountEdge().getValue("aggregate"));

        GraphNode hidden = CommonGraphUtil.createShouldNotReturnNode("user");
        assertEquals(true, hidden.getValue("shouldNotReturn"));
        // markAsReturn removes the flag rather than setting it to false, and markAsDontReturn must
        // accept null without throwing.
        CommonGraphUtil.markAsReturn(hidden);
        assertFalse(hidden.containsProperty("shouldNotReturn"));
        CommonGraphUtil.markAsDontReturn(null);

        // The returned list must be mutable, so adding b after a works.
        List<String> list = CommonGraphUtil.asLinkedList("a");
        list.add("b");
        assertEquals(List.of("a", "b"), list);

        // Each counter goes up by one per call: if the alias just returned ends in 41, the next
        // must end in 42. Labels use an underscore prefix and entity ids use the entityId_ prefix.
        long alias = Long.parseLong(CommonGraphUtil.getNextAlias().substring("alias".length()));
        assertEquals("alias" + (alias + 1), CommonGraphUtil.getNextAlias());
        long label = Long.parseLong(CommonGraphUtil.getNextLabel().substring(1));
        assertEquals("_" + (label + 1), CommonGraphUtil.getNextLabel());
        long entity = Long.parseLong(CommonGraphUtil.nextEntityId().substring("entityId_".length()));
        assertEquals("entityId_" + (entity + 1), CommonGraphUtil.nextEntityId());
    }

    @Test
    void mergesOneGraphIntoAnother() {
        // Both graphs start as the same typed chain, so merging adds only the new branch and
        // combines the properties of node zero.
        ZalmerioGraph orig = CommonGraphUtil.getQueryGraphToFetchAll(true);
        GraphNode origZero = child(orig, "rootTo0");
        origZero.addProperty("tags", CommonGraphUtil.asLinkedList("a"));
        origZero.addProperty("count", 3);
        origZero.addProperty("name", "orig");

        ZalmerioGraph more = CommonGraphUtil.getQueryGraphToFetchAll(true);
        GraphNode newZero = child(more, "rootTo0");
        newZero.addProperty("tags", CommonGraphUtil.asLinkedList("b"));
        newZero.addProperty("count", 4);
        newZero.addProperty("name", "new");
        ZalmerioGraphNode four = new ZalmerioGraphNode("four", "host");
        newZero.addChild("0To4", four);
        more.addEdge(ZalmerioGraphEdge.createEdgeWithGeid("0To4", "eventId4"));

        // Expected merge results on zero: lists are joined into a then b, numbers are added so 3
        // plus 4 gives 7, and a string keeps the original's value. The new child four and its edge
        // are taken over as the same objects.
        CommonGraphUtil.mergeGraph(orig, more);

        assertSame(four, origZero.getChildren().get("0To4"));
        assertEquals("eventId4", orig.getEdge("0To4").getValue("geid"));
        assertEquals(List.of("a", "b"), origZero.getValue("tags"));
        assertEquals(7, origZero.getValue("count"));
        assertEquals("orig", origZero.getValue("name"));

        ZalmerioGraphNode dupes = new ZalmerioGraphNode("n", "tags", CommonGraphUtil.asLinkedList("a", "b"));
        // With the flag set, merging lists drops duplicates: a, b plus b, c gives three items.
        CommonGraphUtil.mergeEntityProperties(dupes, new ZalmerioGraphNode("n", "tags", CommonGraphUtil.asLinkedList("b", "c")), true);
        assertEquals(Set.of("a", "b", "c"), new HashSet<>(dupes.getValueAsList("tags")));
        assertEquals(3, dupes.getValueAsList("tags").size());

        ZalmerioGraph edgeOnly = new ZalmerioGraph();
        edgeOnly.addEdge(new ZalmerioGraphEdge("e", "sum", 1));
        ZalmerioGraph newEdgeOnly = new ZalmerioGraph();
        newEdgeOnly.addEdge(new ZalmerioGraphEdge("e", "sum", 2));
        // Graphs that hold only edges and no nodes still merge edge properties: sums of 1 and 2
        // give 3.
        CommonGraphUtil.mergeGraph(edgeOnly, newEdgeOnly);
        assertEquals(3, edgeOnly.getEdge("e").getValue("sum"));

        ZalmerioGraph alone = CommonGraphUtil.getQueryGraphToFetchAll(true);
        child(alone, "rootTo0").addProperty("tags", CommonGraphUtil.asLinkedList("a"));
        // A null target must leave the source graph unchanged.
        CommonGraphUtil.mergeGraph(null, alone);
        assertEquals(List.of("a"), child(alone, "rootTo0").getValue("tags"));
    }

    @Test
    void checksThatCommitStoredEveryEntity() {
        ZalmerioGraph graph = CommonGraphUtil.getQueryGraphToFetchAll(true);
        GraphQueryRequest<GraphNode, GraphEdge> request = new GraphQueryRequest<>();
        request.setGraph(graph);
        CommitResults results = new CommitResults();
        // Seven distinct ids are recorded across the list and the single adds; adding zero again
        // does not raise the count. API calls add up, 1 plus 4, to 5.
        results.addProcessedId(List.of("zero", "one", "two", "three", "0To1", "1To2"));
        results.addProcessedId("2To3");
        results.addProcessedId("zero");
        results.incrementApiCallsNumber();
        results.incrementApiCallsNumber(4);
        GraphQueryResponse<GraphNode, GraphEdge> response = new GraphQueryResponse<>();
        response.setCommitResults(results);

        assertEquals(7, results.getProcessedEntityIdsQuantity());
        assertEquals(5, results.getApiCallsNumber().get());
        // All seven entities of the graph are recorded, so the check passes. One extra id makes it
        // fail, so the check does more than look for missing ids.
        assertTrue(CommonGraphUtil.isAllCommitted(request, response));

        results.addProcessedId("extra");
        assertFalse(CommonGraphUtil.isAllCommitted(request, response));
    }

    @Test
    @SuppressWarnings("unchecked")
    void fetchesThroughGraphService() {
        // The proxy answers getActualGraphName with "actual". For fetch, it returns a graph whose
        // root holds the query's root as a child, under the request's actual graph name.
        GraphService<GraphNode, GraphEdge> service = (GraphService<GraphNode, GraphEdge>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{GraphService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getActualGraphName")) {
                        return "actual";
                    }
                    GraphQueryRequest<GraphNode, GraphEdge> request = (GraphQueryRequest<GraphNode, GraphEdge>) args[0];
                    GraphQueryResponse<GraphNode, GraphEdge> response = new GraphQueryResponse<>();
                    ZalmerioGraph result = new ZalmerioGraph();
                    result.getRoot().addChild(request.getActualGraphName(), request.getGraph().getRoot());
                    response.setGraph(result);
                    return method.getName().equals("fetch") ? response : null;
                });
        ZalmerioGraph query = CommonGraphUtil.getQueryGraphToFetchAll();

        // This passes only if the helper copies the service's actual graph name onto the request
        // before calling fetch, since the proxy files the query root under that name.
        Graph<GraphNode, GraphEdge> fetched = CommonGraphUtil.fetchAndGetGraph(service, query);

        assertSame(query.getRoot(), child(fetched, "actual"));
    }

    @Test
    void printsTimingAndDebugOutput() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured so the printed lines can be compared; the finally block
        // restores it even when an assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            // The start time is 2.5 seconds ago, so the returned seconds must be at least 2.5, and
            // the printed line must be "took: " followed by that same value.
            float seconds = CommonGraphUtil.printTime("took", System.currentTimeMillis() - 2500);
            // With the flag false nothing is printed; the one-argument form always prints.
            CommonGraphUtil.debugPrint("hidden", false);
            CommonGraphUtil.debugPrint("shown", true);
            CommonGraphUtil.debugPrint("plain");

            assertTrue(seconds >= 2.5F && seconds < 10F);
            assertEquals(List.of("took: " + seconds, "shown", "plain"), printed.toString().lines().toList());
        } finally {
            System.setOut(stdout);
        }
    }
}
