/*
 * Tags an entity either as a whole entity with a null value or as an aggregate with a lowercase
 * label, and keeps a static set of those aggregate labels.
 */
package com.zalmerio.graph.enums;

import java.util.HashSet;
import java.util.Set;

public enum EntityType {
    WHOLE_ENTITY,
    COUNT("count"),
    SUM("sum");

    private final String value;
    private static Set<String> allAggEntityTypes = new HashSet<>();

    static {
        // Only COUNT and SUM are added, so the set holds "count" and "sum" and never
        // WHOLE_ENTITY's null.
        allAggEntityTypes.add(COUNT.getValue());
        allAggEntityTypes.add(SUM.getValue());
    }

    EntityType() {
        this(null);
    }

    EntityType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the shared set itself, not a copy.
     */
    public static Set<String> getAllAggEntityTypes() {
        return allAggEntityTypes;
    }
}
