/*
 * Maps property names to Java classes: "time" resolves to Long and "id" to String. Any other name,
 * including an unknown one or null, also resolves to String.
 */
package com.zalmerio.graph.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class PropertyTypeMappings {

    public static final String ID = "id";

    private static final Map<String, Class> propertyType = new HashMap<>();

    static {
        propertyType.put("time", Long.class);
        propertyType.put(PropertyTypeMappings.ID, String.class);
    }

    public static Class resolve(String propertyName) {
        return Optional.ofNullable(propertyType.get(propertyName)).orElse(String.class);
    }
}
