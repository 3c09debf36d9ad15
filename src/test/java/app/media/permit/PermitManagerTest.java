/*
 * Tests that weighted permits queue in PermitManager when they do not fit beside a heavier holder,
 * and that they are all admitted once it leaves. The light permits register on their own threads
 * because register blocks while a permit waits.
 */
package app.media.permit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermitManagerTest {
    /**
     * Builds an inner WeightedPermit of the given weight with a 2000 ms reject timeout.
     */
    private static PermitManager.WeightedPermit permit(PermitManager manager, long weight) {
        PermitManager.WeightedPermit permit = manager.new WeightedPermit();
        permit.weight = weight;
        permit.rejectTimeout = 2000L;
        return permit;
    }

    private static int waiting(PermitManager manager) {
        // Reads waitingList while holding the manager's monitor.
        synchronized (manager) {
            return manager.waitingList.size();
        }
    }

    @Test
    public void aHeavyPermitLeavingLetsInEveryQueuedLightPermitThatFits() throws Exception {
        PermitManager manager = new PermitManager();
        PermitManager.WeightedPermit heavy = permit(manager, 4);
        // A return value of 0 means the heavy permit was admitted at once.
        assertEquals(0, heavy.register(1, "heavy"));
        PermitManager.WeightedPermit[] lights = {permit(manager, 1), permit(manager, 1)};
        int[] results = new int[2];
        Thread[] threads = new Thread[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            threads[i] = new Thread(() -> results[n] = lights[n].register(1, "light"));
            threads[i].start();
        }
        // both lights are queued behind the heavy one
        while (waiting(manager) < 2) {
            Thread.sleep(10);
        }
        heavy.unregister(1);
        for (Thread thread : threads) {
            thread.join();
        }
        // Both threads returned 0, so both light permits were admitted after the single
        // unregister.
        assertArrayEquals(new int[]{0, 0}, results);
    }
}
