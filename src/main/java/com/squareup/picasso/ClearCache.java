/*
 * Lives in Picasso's package to reach and clear an instance's cache field.
 */
package com.squareup.picasso;

public class ClearCache {
    public static void clearCache(Picasso picassoClearCache) {
        picassoClearCache.cache.clear();
    }
}
