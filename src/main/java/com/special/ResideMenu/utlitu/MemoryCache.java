/*
 * Caches bitmaps by id behind soft references in a synchronized map, so the collector may reclaim
 * them under memory pressure.
 */
package com.special.ResideMenu.utlitu;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    public Bitmap get(String id){
        Bitmap bitmap = null;
        if(!cache.containsKey(id)) {
            return null;
        }else{
            SoftReference<Bitmap> ref = cache.get(id);
            // Null when the collector has already cleared this bitmap, though its key stays in the
            // map.
            bitmap = ref.get();

        }
        return bitmap;
    }

    public void put(String id, Bitmap bitmap){
        cache.put(id, new SoftReference<Bitmap>(bitmap));
    }
}
