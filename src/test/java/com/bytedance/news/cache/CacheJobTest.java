/*
 * Checks that CacheJob stores a RequestAction's response in the CacheStore even when no template
 * callback was set, using a map-backed store and a StringKey.
 */
package com.bytedance.news.cache;

import static org.junit.Assert.assertNotNull;

import com.bytedance.news.preload.cache.api.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class CacheJobTest {

    /** A request action without a template callback is cached like a plain request. */
    @Test
    public void requestActionWithoutCallbackIsCached() {
        final Map<Key, PreloadSource> saved = new HashMap<>();
        // Backing the store with a map lets the test see what the job puts.
        CacheStore store = new CacheStore() {
            @Override public void put(Key key, PreloadSource value) { saved.put(key, value); }
            @Override public PreloadSource get(Key key) { return saved.get(key); }
            @Override public void remove(Key key) { saved.remove(key); }
        };
        StringKey key = new StringKey("page");
        CacheRequest action = RequestAction.newActionBuilder().setRequest(key).build();
        // The response carries the body bytes as an Okio source under the same key, with an empty
        // string as its first argument.
        action.setResponse(new PreloadSource("", Okio.source(new ByteArrayInputStream("body".getBytes())), key));
        // run is called on this thread, so the put is visible as soon as it returns; the same
        // store goes to the TaskDispatcher and the job, and the dispatcher's other arguments are
        // null.
        new CacheJob(action, new TaskDispatcher(null, store, null, null, true), store).run();
        assertNotNull(saved.get(key));
    }
}
