/*
 * Checks the lookup helpers. Function names are found only by their exact lowercase string. COUNT
 * is an aggregate function, while DISTINCT and null are not, and the aggregate entity types are
 * exactly count and sum.
 */
package com.zalmerio.graph.enums;

import com.zalmerio.graph.utils.GraphTimeUnit;
import com.zalmerio.graph.utils.PropertyTypeMappings;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class LookupTest {

    @Test
    void looksUpNamesAndUnits() {
        assertEquals(GraphFilterFuncName.RANGE, GraphFilterFuncName.fromString("range"));
        assertEquals(GraphFilterFuncName.NOT_EQUALS, GraphFilterFuncName.fromString("not_equals"));
        assertNull(GraphFilterFuncName.fromString("RANGE"));

        assertTrue(GraphFilterFuncName.isAggregateFunc(GraphFilterFuncName.COUNT));
        assertFalse(GraphFilterFuncName.isAggregateFunc(GraphFilterFuncName.DISTINCT));
        assertFalse(GraphFilterFuncName.isAggregateFunc(null));

        assertEquals(Set.of("count", "sum"), EntityType.getAllAggEntityTypes());

        // Type resolution falls back to String for both the id key and a null key, while time
        // resolves to Long.
        assertEquals(Long.class, PropertyTypeMappings.resolve("time"));
        assertEquals(String.class, PropertyTypeMappings.resolve(PropertyTypeMappings.ID));
        assertEquals(String.class, PropertyTypeMappings.resolve(null));

        // Units are in milliseconds: a day is 24 × 60 × 60 × 1000 = 86,400,000, and a week is
        // seven of those, 604,800,000.
        assertEquals(86_400_000L, GraphTimeUnit.DAY.getTime());
        assertEquals(604_800_000L, GraphTimeUnit.WEEK.getTime());
    }
}
