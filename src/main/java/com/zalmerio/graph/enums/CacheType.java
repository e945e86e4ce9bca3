/*
 * Lists three cache kinds, META, PERSIST and CONNECTION_POOLS, as plain constants.
 */
package com.zalmerio.graph.enums;

public enum CacheType {
    META, PERSIST, CONNECTION_POOLS
}
