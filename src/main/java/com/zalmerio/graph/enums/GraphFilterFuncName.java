/*
 * Names filter functions, both comparison and string tests and COUNT, SUM and DISTINCT; marks
 * COUNT and SUM as aggregates and maps lowercase names back to constants.
 */
package com.zalmerio.graph.enums;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum GraphFilterFuncName {

    RANGE,
    LESS_THAN,
    GREATER_THAN,
    LESS_THAN_EQUAL,
    GREATER_THAN_EQUAL,
    EQUALS,
    NOT_EQUALS,
    STARTS_WITH,
    ENDS_WITH,
    CONTAINS,

    COUNT,
    SUM,
    DISTINCT;

    private static Set<GraphFilterFuncName> aggregateFuncs = new HashSet<>();

    static {
        aggregateFuncs.add(SUM);
        aggregateFuncs.add(COUNT);
    }

    /**
     * Keys are the lowercase constant names, e.g. "less_than_equal" maps to LESS_THAN_EQUAL.
     */
    private static Map<String, GraphFilterFuncName> namesToObj =
            Arrays.stream(GraphFilterFuncName.values()).collect(Collectors.toMap(e -> e.name().toLowerCase(), Function.identity()));


    /**
     * Null gives false, and DISTINCT is not counted as an aggregate.
     */
    public static boolean isAggregateFunc(GraphFilterFuncName funcName) {
        return funcName != null && aggregateFuncs.contains(funcName);
    }

    public static Set<GraphFilterFuncName> getAggregateFuncs() {
        return aggregateFuncs;
    }

    /**
     * The lookup is case-sensitive against the lowercase keys: "range" gives RANGE, but "RANGE"
     * gives null.
     */
    public static GraphFilterFuncName fromString(String s) {
        return namesToObj.get(s);
    }

}
