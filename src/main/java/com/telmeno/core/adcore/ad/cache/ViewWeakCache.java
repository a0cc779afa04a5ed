/*
 * Keeps views by string key through weak references, so caching a view does not by itself keep it
 * alive. putView and getView share one map. Once clear has run on a non-empty cache the map is
 * dropped, and from then on putView does nothing and getView returns null.
 */
package com.telmeno.core.adcore.ad.cache;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewWeakCache {

    /**
     * clear sets this to null, which is why every method checks it first.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View>  void putView(String key, T view) {
        long startTime = System.currentTimeMillis();
        if (views == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This unchecked cast is erased at runtime, so it cannot fail here.
        WeakReference<T> weakView = (WeakReference<T>) views.get(key);
        // The entry is replaced when there is none, when its view has been collected, or when it
        // points at a different view. Storing the same view again keeps the existing reference.
        if (weakView == null || weakView.get() == null|| weakView.get() != view){
            weakView = new WeakReference<>(view);
            views.put(key, weakView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getView(String key){
        long startTime = System.currentTimeMillis();
        if (views == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> weakView = views.get(key);
        // Returns null both for a missing key and for a view the garbage collector has already
        // reclaimed.
        View view = weakView == null?null:weakView.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void clear(){
        long startTime = System.currentTimeMillis();
        // An empty cache returns early and keeps its map, so it stays usable. Only a non-empty
        // cache is torn down.
        if (views == null || views.isEmpty()){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374018L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for(Map.Entry<String,WeakReference<? extends View>> entry : views.entrySet()){
            WeakReference<? extends View> weakView = entry.getValue();
            if (weakView != null){
                weakView.clear();
            }
        }
        views.clear();
        views = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
