/*
 * Static helpers for tree-shaped graphs in which each node reaches its children through a map
 * keyed by edge id, while the edge objects sit separately in the graph's edge map. Depth-first
 * walks from the root gather nodes by id and, in some walks, edge id to parent and child pairs.
 * mergeGraph uses those maps to fold one graph's nodes, properties and edges into another. Other
 * helpers build query graphs and filter or aggregate nodes with ids from process-wide counters,
 * send a query graph to a GraphService, compare a request graph with its commit results, and read
 * or write JSON through Jackson.
 */
package com.zalmerio.graph.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.zalmerio.graph.enums.EntityType;
import com.zalmerio.graph.enums.GraphFilterFuncName;
import com.zalmerio.graph.interfaces.Graph;
import com.zalmerio.graph.interfaces.GraphEdge;
import com.zalmerio.graph.interfaces.GraphEntity;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class CommonGraphUtil {

    private static final boolean DEBUG_PRINT = true;

    /**
     * Leaves the root out of the map; same as calling the two-argument form with includeRoot
     * false.
     */
    public static Map<String, GraphNode> getNodeIdsToNodes(Graph<GraphNode, GraphEdge> graph) {
        return getNodeIdsToNodes(graph, false);
    }

    /**
     * The map comes from a depth-first walk from graph.getRoot(); when two nodes share an id, the
     * one visited last wins because HashMap.put overwrites. Example: root -> zero -> one gives
     * keys {zero, one}, plus the root's id when includeRoot is true.
     */
    public static Map<String, GraphNode> getNodeIdsToNodes(Graph<GraphNode, GraphEdge> graph, boolean includeRoot) {
        Map<String, GraphNode> ids = new HashMap<>();
        getNodeSubTreeIds(graph.getRoot(), ids, !includeRoot);
        return ids;
    }

    /**
     * skipRoot can be true only on the first call, to leave the root out; the recursion always
     * passes false.
     */
    private static void getNodeSubTreeIds(GraphNode node, Map<String, GraphNode> idToNode, boolean skipRoot) {
        if(!skipRoot) {
            idToNode.put(node.getId(), node);
        }

        final Map<String, GraphNode> children = node.getChildren();
        if(children != null) {
            for (GraphNode child : children.values()) {
                getNodeSubTreeIds(child, idToNode, false);
            }
        }
    }

    /**
     * Preorder walk that fills the caller's set and map; each child's edge id maps to
     * SourceTargetPair(currNode, child). The start call passes a null parent or edge id, so no
     * pair is recorded for the start node itself.
     */
    public static void collectSubTreeNodes(GraphNode parent, GraphNode currNode, String parentToChildEdgeId, Set<GraphNode> nodes, Map<String, SourceTargetPair> edgesIdToNodes) {

        nodes.add(currNode);
        if(parent != null && parentToChildEdgeId != null) {
            edgesIdToNodes.put(parentToChildEdgeId, SourceTargetPair.of(parent, currNode));
        }

        final Map<String, GraphNode> children = currNode.getChildren();
        if(children != null) {
            children.forEach((edgeId, child) -> collectSubTreeNodes(currNode, child, edgeId, nodes, edgesIdToNodes));
        }
    }

    public static ZalmerioGraph getQueryGraphToFetchAll() {
        return getQueryGraphToFetchAll(false);
    }

    /**
     * Builds the fixed chain root -> zero -> one -> two -> three, with types time, logId, user and
     * host on the non-root nodes when useNodeType is true. The root gets no id here.
     */
    public static ZalmerioGraph getQueryGraphToFetchAll(boolean useNodeType) {

        ZalmerioGraph zalmerioGraph = new ZalmerioGraph(); // create g
        ZalmerioGraphNode root = new ZalmerioGraphNode(); // root node creation
        zalmerioGraph.setRoot(root); // set root

        ZalmerioGraphNode zero = new ZalmerioGraphNode(); // add node named zero
        zero.setId("zero");
        if(useNodeType) {
            zero.setType("time");
        }
        // rootTo0 exists only as a child key of root and gets no edge object in the graph's edge
        // map, unlike the three edges below.
        String edgeId = "rootTo0";
        root.addChild(edgeId, zero); // add edge rootTo0 from root to node zero

        ZalmerioGraphNode one = new ZalmerioGraphNode(); // add node named one
        one.setId("one");
        if(useNodeType) {
            one.setType("logId");
        }
        edgeId = "0To1";
        zero.addChild(edgeId, one); // add edge 0To1 from node zero to node one
        // The edge object is registered under the same id used as the child key, so the two can be
        // matched by edge id later.
        zalmerioGraph.addEdge(edgeId, ZalmerioGraphEdge.createEdgeWithGeid(edgeId, "eventId1")); // add eventId1

        ZalmerioGraphNode two = new ZalmerioGraphNode(); // add node named two
        two.setId("two");
        if(useNodeType) {
            two.setType("user");
        }
        edgeId = "1To2";
        one.addChild(edgeId, two); // add edge 1To2 from node one to node two
        zalmerioGraph.addEdge(edgeId, ZalmerioGraphEdge.createEdgeWithGeid(edgeId, "eventId2")); // add eventId2

        ZalmerioGraphNode three = new ZalmerioGraphNode(); // add node named three
        three.setId("three");
        if(useNodeType) {
            three.setType("host");
        }
        edgeId = "2To3";
        two.addChild(edgeId, three); // add edge 2To3 from node two to node three
        zalmerioGraph.addEdge(edgeId, ZalmerioGraphEdge.createEdgeWithGeid(edgeId, "eventId3")); // add eventId3

        return zalmerioGraph;
    }

    // TODO: not complete
    public static ZalmerioGraph getQueryGraphToGetAggregatedGraph(boolean useNodeType) {

        ZalmerioGraph zalmerioGraph = new ZalmerioGraph(); // create g
        ZalmerioGraphNode root = new ZalmerioGraphNode(); // root node creation
        zalmerioGraph.setRoot(root); // set root

        ZalmerioGraphNode zero = new ZalmerioGraphNode(); // add node named zero
        zero.setId("zero");
        if(useNodeType) {
            zero.setType("time");
        }

        return zalmerioGraph;
    }

    /**
     * Converts the time elapsed since the epoch-millis start into seconds. Example: a start 2500
     * ms ago prints "msg: 2.5" and returns 2.5. It always prints, since debugPrint(msg) passes
     * null.
     */
    public static float printTime(String msg, long time) {
        final float timeInSec = (System.currentTimeMillis() - time) / 1000.0F;
        debugPrint(msg + ": " + timeInSec);

        return timeInSec;
    }

    /**
     * A null flag acts like true, so only an explicit false suppresses output.
     */
    public static void debugPrint(String msg, Boolean shouldPrint) {
        if(shouldPrint == null) {
            System.out.println(msg);
        } else if(shouldPrint) {
            System.out.println(msg);
        }
    }

    public static void debugPrint(String msg) {
        debugPrint(msg, null);
    }

    /**
     * Any exception or error from Jackson or the file write is swallowed and reported as false.
     * addFileType appends ".json" whatever the path already ends with: "out" becomes "out.json"
     * and "out.json" becomes "out.json.json".
     */
    public static boolean writeObjectToJsonFile(Object obj, String path, boolean shouldPrettyPrint, boolean addFileType) {
        final ObjectMapper objectMapper = new ObjectMapper();
        if(shouldPrettyPrint) {
            objectMapper.enable(SerializationFeature.INDENT_OUTPUT);
        }

        if(addFileType) {
            path = path + ".json";
        }

        File file = new File(path);
        try {
            objectMapper.writeValue(file, obj);
        } catch (Throwable t) {
            return false;
        }

        return true;
    }

    /**
     * The counter is static and atomic, so every caller in the JVM shares one sequence and
     * getAndIncrement hands out distinct values: "alias0", then "alias1", and so on.
     */
    private static AtomicLong aliasAtomicLong = new AtomicLong(0L);
    public static String getNextAlias() {
        return "alias" + aliasAtomicLong.getAndIncrement();
    }

    /**
     * Same shared-counter scheme as aliases, giving "_0", "_1", and so on.
     */
    private static AtomicLong labelAtomicLong = new AtomicLong(0L);
    public static String getNextLabel() {
        return "_" + labelAtomicLong.getAndIncrement();
    }

    /**
     * Compares the ids of the request's graph with the processed entity ids in the response and
     * prints the counts to stdout.
     */
    public static boolean isAllCommitted(GraphQueryRequest<GraphNode, GraphEdge> graphQueryRequest, GraphQueryResponse<GraphNode, GraphEdge> graphQueryResponse) {
        final Graph<GraphNode, GraphEdge> zalmerioGraph = graphQueryRequest.getGraph();
        final CommitResults commitResults = graphQueryResponse.getCommitResults();

        // The root is left out, because getNodeIdsToNodes is called with includeRoot false.
        final Set<String> nodeIdsInGraph = getNodeIdsToNodes(zalmerioGraph).keySet();
        final Set<String> edgeIdsInGraph = zalmerioGraph.getEdges().keySet();
        final Set<String> committedEntitiesIds = commitResults.getProcessedEntityIds();

        System.out.println("\nnumber of committed entities = " + committedEntitiesIds.size() +
                "\nnumber of entities in zalmerio graph = " + (nodeIdsInGraph.size() + edgeIdsInGraph.size())
                + "\nnumber of nodes in zalmerio graph = " + (nodeIdsInGraph.size())
                + "\nnumber of edges in zalmerio graph = " + (edgeIdsInGraph.size()));

        // True only when every node id and edge id was processed and the counts match, so no extra
        // ids were committed. Example: 3 nodes and 2 edges need exactly 5 processed ids that
        // include all five.
        final boolean areIdsIdentical = committedEntitiesIds.containsAll(edgeIdsInGraph) && committedEntitiesIds.containsAll(nodeIdsInGraph) && committedEntitiesIds.size() == (nodeIdsInGraph.size() + edgeIdsInGraph.size());
        System.out.println("are all entities committed = " + areIdsIdentical + "\n");

        return areIdsIdentical;
    }

    /**
     * Returns the object Jackson reads from the file as class c, or null when reading fails. No
     * exception leaves this method; close is attempted on both the failure and the success paths.
     */
    public static Object readFromJson(Class c, String pathToFile) {
        InputStream fi = null;
        try {
            fi = new FileInputStream(pathToFile);
        } catch (FileNotFoundException e) {
        }

        Object result = null;
        ObjectMapper mapper = new ObjectMapper();
        try {
            result = mapper.readValue(fi, c);
        } catch (Throwable e) {
            try {
                fi.close();
            } catch (Throwable e1) {
            }

            return result;
        }

        try {
            fi.close();
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * Ids "entityId_0", "entityId_1" and so on, from a third shared counter.
     */
    private static AtomicLong entityIdAtomicLong = new AtomicLong(0L);
    public static String nextEntityId() {
        return "entityId_" + entityIdAtomicLong.getAndIncrement();
    }

    /**
     * The flag is the property shouldNotReturn set to true; a null entity is ignored.
     */
    public static void markAsDontReturn(GraphEntity entity) {
        if(entity != null) {
            entity.addProperty("shouldNotReturn", true);
        }
    }

    /**
     * Undoes markAsDontReturn by removing the key rather than setting it to false.
     */
    public static void markAsReturn(GraphEntity entity) {
        if(entity != null) {
            entity.removeProperty("shouldNotReturn");
        }
    }

    /**
     * The varargs become the filter's argument list as a LinkedList, in call order.
     */
    public static <T> GraphEntityFilter<T> createFilterForPropertyName(GraphFilterFuncName funcName, T... args) {
        return new GraphEntityFilter<>(funcName, asLinkedList(args));
    }

    /**
     * The property value is a one-element LinkedList that holds the filter, giving propertyName ->
     * [filter(funcName, args)].
     */
    public static <T> Map.Entry<String, Object> createEntityProperty(String propertyName, GraphFilterFuncName funcName, T... args) {
        return new AbstractMap.SimpleEntry<>(propertyName, asLinkedList(createFilterForPropertyName(funcName, args)));
    }

    /**
     * Same as the typed form but leaves the node's type unset.
     */
    public static <T> GraphNode getFilterNode(String propertyName, GraphFilterFuncName funcName, T... args) {
        return getFilterNode(null, propertyName, funcName, args);
    }

    /**
     * Each node gets a fresh id from getNextAlias, so repeated calls never share a node id within
     * one JVM.
     */
    public static <T> GraphNode getFilterNode(String type, String propertyName, GraphFilterFuncName funcName, T... args) {
        final ZalmerioGraphNode node = new ZalmerioGraphNode(getNextAlias());
        if(type != null) {
            node.setType(type);
        }
        node.addProperty(createEntityProperty(propertyName, funcName, args));

        return node;
    }

    /**
     * The request carries the query graph and the service's actual graph name. Only the response
     * graph is returned, and the rest of the response is dropped.
     */
    public static Graph<GraphNode, GraphEdge> fetchAndGetGraph(GraphService<GraphNode, GraphEdge> graphService, ZalmerioGraph queryGraph) {
        GraphQueryRequest<GraphNode, GraphEdge> request = new GraphQueryRequest<>();
        request.setGraph(queryGraph);
        request.setActualGraphName(graphService.getActualGraphName());

        final GraphQueryResponse<GraphNode, GraphEdge> response = graphService.fetch(request);
        return response.getGraph();
    }

    public static GraphNode createShouldNotReturnNode(String type) {
        // The id comes from nextEntityId, and the node is flagged with shouldNotReturn.
        final ZalmerioGraphNode node = new ZalmerioGraphNode(nextEntityId(), type);
        markAsDontReturn(node);
        return node;
    }

    public static GraphNode createCountNode(String type) {
        final ZalmerioGraphNode node = new ZalmerioGraphNode(nextEntityId(), type);
        // The aggregate property holds a one-element list [COUNT].
        node.addProperty("aggregate", asLinkedList(GraphFilterFuncName.COUNT));
        return node;
    }

    public static GraphEdge createCountEdge() {
        // Same aggregate marker as createCountNode, on an edge with a fresh entity id and no type.
        final ZalmerioGraphEdge edge = new ZalmerioGraphEdge(nextEntityId());
        edge.addProperty("aggregate", asLinkedList(GraphFilterFuncName.COUNT));
        return edge;
    }

    public static Map<String, Object> getMapWithProperty(Map.Entry<String, Object> entry) {
        return getMapWithProperty(entry.getKey(), entry.getValue());
    }

    /**
     * Builds a single-entry mutable HashMap.
     */
    public static Map<String, Object> getMapWithProperty(String name, Object value) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(name, value);

        return properties;
    }

    /**
     * A LinkedList lets callers add to the result later; a call with no arguments gives an empty
     * list.
     */
    public static <T> List<T> asLinkedList(T... args) {
        List<T> list = new LinkedList<>();
        Collections.addAll(list, args);
        return list;
    }

    /**
     * Merges newGraph into origGraph in place; it returns at once when either graph is null, as
     * there is nothing to merge into or from.
     */
    public static void mergeGraph(Graph<GraphNode, GraphEdge> origGraph, Graph<GraphNode, GraphEdge> newGraph) {
        if(origGraph == null || newGraph == null) {
            return;
        }

        // The root is included so that new edges whose parent is the new root can find the
        // original root, which works only when both roots share an id.
        final Map<String, GraphNode> origNodeIdToNode = CommonGraphUtil.getNodeIdsToNodes(origGraph, true);
        final Map<String, SourceTargetPair> newEdgeIdToParentAndChildNodes = new HashMap<>();

        // Records every parent-to-child edge of the new tree in the map and includes the new root.
        final Map<String, GraphNode> newNodeIdToNode = getNodeIdsToNodeAndUpdateEdgesMap(newGraph, newEdgeIdToParentAndChildNodes);

        // New node ids missing from the original are put into this lookup map, not into the
        // original tree; nodes already present get their properties merged. The loop below then
        // links them into the tree with addChild.
        mergeEntities(origNodeIdToNode, newNodeIdToNode);
        final Map<String, GraphEdge> origEdges = origGraph.getEdges();
        final Map<String, GraphEdge> newEdges = newGraph.getEdges();
        // The map is empty only when the new root has no children.
        if(newEdgeIdToParentAndChildNodes.isEmpty()) {
            /**
             * if no new node then we only edges for return clause.
             * we want to support only return of edges with no other entity returned.
             */
            if(origEdges.size() == 1 && newEdges.size() == 1) {
                mergeEntities(origEdges, newEdges);
            }
        }

        /**
         * add all the new edges.
         * currently we take care of the scenario where new node is merged with orig node and
         * node gets a new child. For all new child entry get its edge id from children map.
         * for example:
         * new node has child
         * edge: [16000,root]
         * edge: [eventId308,time]
         *
         * orig node has child
         * edge: [16000,root]
         *
         * it will add eventId308 edge to orig child. And also copy the new edge in case it is used in return clause
         */
        newEdgeIdToParentAndChildNodes.forEach((newEdgeId, newParentVsChild) -> {
            final GraphNode newParent = newParentVsChild.getParent();
            final GraphNode newChild = newParentVsChild.getChild();

            // After mergeEntities, every new node id is a key of origNodeIdToNode, so nodes
            // unknown to the original are attached as the new node objects themselves.
            final GraphNode origParent = origNodeIdToNode.get(newParent.getId());
            final GraphNode origChild = origNodeIdToNode.get(newChild.getId());
            // If the original parent already has a child under this edge id, the same key is used
            // again.
            origParent.addChild(newEdgeId, origChild);

            // An edge object is copied only when the new graph's edge map has one. It replaces any
            // original edge with that id instead of merging properties.
            final GraphEdge newEdge = newEdges.get(newEdgeId);
            if(newEdge != null) {
                origEdges.put(newEdgeId, newEdge);
            }
        });
    }

    /**
     * Unlike getNodeIdsToNodes, the root is always included and each edge is recorded as parent
     * and child.
     */
    public static Map<String, GraphNode> getNodeIdsToNodeAndUpdateEdgesMap(Graph<GraphNode, GraphEdge> graph, Map<String, SourceTargetPair> newEdgeIdToParentAndChildNodes) {
        final Map<String, GraphNode> nodeIdsToNode = new HashMap<>();
        getNodesFromSubTreeAndUpdateEdgesMap(graph.getRoot(), nodeIdsToNode, newEdgeIdToParentAndChildNodes);

        return nodeIdsToNode;
    }

    private static void getNodesFromSubTreeAndUpdateEdgesMap(GraphNode node, Map<String, GraphNode> nodeIdsToNode, Map<String, SourceTargetPair> newEdgeIdToParentAndChildNodes) {
        nodeIdsToNode.put(node.getId(), node);

        final Map<String, GraphNode> children = node.getChildren();
        if(children != null) {
            for (Map.Entry<String, GraphNode> entry: children.entrySet()) {
                final String edgeId = entry.getKey();
                final GraphNode child = entry.getValue();
                newEdgeIdToParentAndChildNodes.put(edgeId, SourceTargetPair.of(node, child));
                getNodesFromSubTreeAndUpdateEdgesMap(child, nodeIdsToNode, newEdgeIdToParentAndChildNodes);
            }
        }
    }

    /**
     * Mutates the original map; entities missing from it are inserted by reference, and entities
     * present in both keep the original object with merged properties.
     */
    public static <T extends GraphEntity> void mergeEntities(Map<String, T> origEntityIdToEntity, Map<String, T> newEntityIdToEntity) {
        for (Map.Entry<String, T> entry: newEntityIdToEntity.entrySet()) {
            final String newEntityId = entry.getKey();
            final T newEntity = entry.getValue();
            final T origEntity = origEntityIdToEntity.get(newEntityId);
            if(origEntity == null) {
                origEntityIdToEntity.put(newEntityId, newEntity);
                continue;
            }

            mergeEntityProperties(origEntity, newEntity);
        }
    }

    public static void mergeEntityProperties(GraphEntity origEntity, GraphEntity newEntity) {
        mergeEntityProperties(origEntity, newEntity, false);
    }

    /**
     * A property that is absent or null on the original is copied as is. When both values are
     * collections, the new values are appended in place to the original collection.
     */
    public static void mergeEntityProperties(GraphEntity origEntity, GraphEntity newEntity, boolean preventDuplicateValues) {
        final Map<String, Object> newEntityProperties = newEntity.getProperties();
        for (Map.Entry<String, Object> nameVsValue: newEntityProperties.entrySet()) {
            final String newEntityName = nameVsValue.getKey();
            final Object newEntityValue = nameVsValue.getValue();

            final Object origEntityValue = origEntity.getValue(newEntityName);
            if(origEntityValue == null) {
                origEntity.addProperty(newEntityName, newEntityValue);
                continue;
            }

            // for property with multiple values
            if((origEntityValue instanceof Collection) && (newEntityValue instanceof Collection)) {
                ((Collection)origEntityValue).addAll((Collection)newEntityValue);
                if(preventDuplicateValues) {
                    // The property is replaced by a new list built from a HashSet, so duplicates
                    // go away and the order is not kept.
                    origEntity.addProperty(newEntityName, new LinkedList<>(new HashSet<>((Collection)origEntityValue)));
                }
            } else if(EntityType.getAllAggEntityTypes().contains(newEntityName)) {
                // for aggregation entity type we increase the value with the current value
                if(origEntityValue instanceof Integer && newEntityValue instanceof Integer) {
                    origEntity.addProperty(newEntityName, ((Integer)origEntityValue + (Integer)newEntityValue));
                }
            }
        }
    }

    /**
     * A null map counts as empty.
     */
    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return (map == null || map.isEmpty());
    }

    public static <K, V> boolean isMapNotEmpty(Map<K, V> map) {
        return !isMapEmpty(map);
    }
}
