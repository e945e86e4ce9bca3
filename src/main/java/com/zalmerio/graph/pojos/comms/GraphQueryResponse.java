/*
 * Carries the outcome of a graph query: the resulting graph, its common and actual names, commit
 * results, whether indexing succeeded, a message and a count. It uses the same generic node and
 * edge types as the request, and every field is filled through its setter.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.interfaces.Graph;
import com.zalmerio.graph.interfaces.GraphEdge;
import com.zalmerio.graph.interfaces.GraphNode;
import com.zalmerio.graph.pojos.CommitResults;

public class GraphQueryResponse<N extends GraphNode, E extends GraphEdge> {
    private Graph<N, E> graph;
    private String commonGraphName;
    private String actualGraphName;
    private CommitResults commitResults;
    /**
     * Being a primitive, it reads false until setIndexingSuccessful(true) is called.
     */
    private boolean isIndexingSuccessful;
    private String message;
    /**
     * Being a boxed Integer, it can stay null when no count was set. Unboxing a null value to int
     * throws NullPointerException, so callers should check it first.
     */
    private Integer countResult;

    public Graph<N, E> getGraph() {
        return graph;
    }

    public void setGraph(Graph<N, E> graph) {
        this.graph = graph;
    }

    public String getCommonGraphName() {
        return commonGraphName;
    }

    public void setCommonGraphName(String commonGraphName) {
        this.commonGraphName = commonGraphName;
    }

    public String getActualGraphName() {
        return actualGraphName;
    }

    public void setActualGraphName(String actualGraphName) {
        this.actualGraphName = actualGraphName;
    }

    public CommitResults getCommitResults() {
        return commitResults;
    }

    public void setCommitResults(CommitResults commitResults) {
        this.commitResults = commitResults;
    }

    public boolean isIndexingSuccessful() {
        return isIndexingSuccessful;
    }

    public void setIndexingSuccessful(boolean indexingSuccessful) {
        isIndexingSuccessful = indexingSuccessful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCountResult() {
        return countResult;
    }

    public void setCountResult(Integer countResult) {
        this.countResult = countResult;
    }
}
