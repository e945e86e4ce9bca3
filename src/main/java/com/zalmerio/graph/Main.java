/*
 * Constructs a ZalmerioGraph and drops the reference, then prints a summary from a counter and an
 * event list that stay at zero and empty, and exits with status 0.
 */
package com.zalmerio.graph;

import com.zalmerio.graph.event.GraphEvent;
import com.zalmerio.redisgraph.ZalmerioGraph;

import java.util.ArrayList;
import java.util.List;

public class Main {

    public static void main(String[] args) {


        List<GraphEvent> audityEvents = new ArrayList<>();

        int cnt = 0;

        new ZalmerioGraph();

        System.out.println("finished after " + cnt + " records. has " + audityEvents.size() + " audity events");
        System.exit(0);
    }

}
