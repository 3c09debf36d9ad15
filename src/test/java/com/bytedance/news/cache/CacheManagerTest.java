/*
 * Two threads call CacheManager.obtain at once. The static state is cleared first, then the test
 * holds TemplateDatabaseHelper.factory's lock so the first caller blocks during creation, starts a
 * second caller that calls getDao on what obtain returns, and releases the lock. Any Throwable the
 * second caller sees fails the test.
 */
package com.bytedance.news.cache;

import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /** A second caller during the first creation gets the manager only once its dao is set. */
    @Test
    public void concurrentObtainSeesTheDao() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Clearing the singletons makes obtain run its creation again instead of returning an
        // instance from another test.
        CacheManager.setInstance(null);
        CacheManager.setDao(null);
        TemplateDatabaseHelper.setInstance(null);
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread first = new Thread(() -> CacheManager.obtain(context));
        Thread second = new Thread(() -> {
            try {
                CacheManager.obtain(context).getDao();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        // Holding the helper factory's lock stops the first caller inside its creation.
        synchronized (TemplateDatabaseHelper.factory) {
            first.start();
            // BLOCKED means the first thread is waiting for the lock this thread holds.
            while (first.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            second.start();
            // Waits up to 200 times 5 ms for the second caller to block as well, or to finish,
            // before the lock is released.
            for (int i = 0; i < 200 && second.getState() != Thread.State.BLOCKED && second.isAlive(); i++) {
                Thread.sleep(5);
            }
        }
        // Each join waits at most 5 seconds, so a hung caller cannot stall the test.
        first.join(5_000);
        second.join(5_000);
        assertNull(failure.get());
    }
}
