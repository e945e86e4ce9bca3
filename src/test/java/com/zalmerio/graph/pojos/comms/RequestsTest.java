/*
 * Exercises the request and response holders sent to a graph service. Ranges and locations are
 * kept as sets, so repeats collapse. Location results keep the last value given for each location,
 * and the cache request returns a collection that cannot be changed.
 */
package com.zalmerio.graph.pojos.comms;

import com.zalmerio.graph.enums.CacheType;
import com.zalmerio.graph.interfaces.GraphMeta;
import com.zalmerio.graph.pojos.TimeRange;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class RequestsTest {

    /**
     * Builds a GraphMeta with no behaviour: equals and hashCode go by identity, so each call gives
     * a distinct key, and every other method returns null.
     */
    private static GraphMeta meta() {
        return (GraphMeta) Proxy.newProxyInstance(GraphMeta.class.getClassLoader(), new Class[]{GraphMeta.class},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null);
    }

    @Test
    void buildsServiceRequestsAndResponses() {
        GraphMetaRequest metaRequest = new GraphMetaRequest();
        // The same range, given once as two longs and once as a TimeRange, counts only once, so
        // the set ends with two entries.
        metaRequest.addRange(1L, 2L);
        metaRequest.addRange(TimeRange.of(1, 2));
        metaRequest.addRange(2L, 3L);
        assertEquals(Set.of(TimeRange.of(1, 2), TimeRange.of(2, 3)), metaRequest.getRanges());

        GraphMeta first = meta();
        GraphMeta second = meta();
        GraphAdminRequest adminRequest = new GraphAdminRequest();
        adminRequest.addLocation(first);
        adminRequest.addLocation(first);
        adminRequest.addLocation(second);
        assertEquals(Set.of(first, second), adminRequest.getLocations());

        GraphAdminResponse<Boolean> adminResponse = new GraphAdminResponse<>();
        // Giving false and then true for one location leaves true, as a map would.
        adminResponse.addLocationResult(first, false);
        adminResponse.addLocationResult(first, true);
        assertEquals(true, adminResponse.getLocationsResults().get(first));

        GraphCacheRequest cacheRequest = new GraphCacheRequest(CacheType.META);
        assertEquals(Set.of(CacheType.META), Set.copyOf(cacheRequest.getCacheTypes()));
        // Adding to the returned cache types must throw, so that collection is read-only from
        // outside.
        assertThrows(UnsupportedOperationException.class, () -> cacheRequest.getCacheTypes().add(CacheType.PERSIST));

        GraphAdminSaveRequest saveRequest = new GraphAdminSaveRequest(List.of(first), true);
        assertTrue(saveRequest.isSaveOnBackground());
        assertEquals(List.of(first), saveRequest.getLocations());
    }
}
