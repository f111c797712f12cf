/*
 * Loads the text of a raw resource script and keeps it in a per-instance cache keyed by resource
 * id. A load first tries the cache. Only on a miss does it read the resource, store the text and
 * emit it. A failed read yields an empty string, which is not cached, so the next load for that id
 * reads the resource again.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.content.Context;
import android.support.annotation.RawRes;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class JavascriptLoader {

    private static final Logger logger = LoggerFactory.getLogger(JavascriptLoader.class);

    private final Context context;

    private final SparseArray<String> cache;

    public JavascriptLoader(Context context) {
        this.context = context;
        this.cache = new SparseArray<>(5);
    }

    public Observable<String> load(@RawRes int jsRes) {
        // take(1) stops after a cached value, so concatWith never subscribes to the resource read
        // when the id is already cached.
        return getCached(jsRes).concatWith(fetchResource(jsRes)).take(1);
    }

    private Observable<String> getCached(@RawRes int jsRes) {
        return cache.get(jsRes) != null ? Observable.just(cache.get(jsRes)) : Observable.empty();
    }

    private Observable<String> fetchResource(@RawRes final int jsRes) {
        // doOnNext sits before onErrorReturn, so only text that was actually read is cached, never
        // the empty fallback.
        return Observable
                .fromCallable(() -> readResource(jsRes))
                .doOnNext(result -> putCached(jsRes, result))
                .onErrorReturn(throwable -> "");
    }

    String readResource(@RawRes final int jsRes) throws Exception {
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(jsRes);
            return org.apache.commons.io.IOUtils.toString(is);
        } catch (IOException e) {
            logger.warn("Error loading javascript with id {}: {}", context.getResources().getResourceName(jsRes), e);
            throw e;
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(is);
        }
    }

    /**
     * A script that failed to load is replaced by an empty one, so nothing runs.
     */
    static String emptyScript(Throwable throwable) {
        return "";
    }

    void putCached(@RawRes int jsRes, String result) {
        cache.put(jsRes, result);
    }
}
