/*
 * Admits weighted permits while their summed weight stays within maxWeight, which defaults to 4,
 * and queues the rest strictly in arrival order. A permit that fits while the queue is empty
 * registers at once; otherwise registerPermit parks its caller on a latch in waitingList.
 * unregisterPermit frees weight and releases only the head of the queue. A head that registers
 * after waking releases the next head in turn, so releases chain one by one. The two lists are
 * touched only under the manager's monitor, and the waits happen outside it.
 */
package app.media.permit;

import android.util.Pair;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PermitManager {
    public static final MediaLogger logger = MediaLogger.getLogger(PermitManager.class);

    /**
     * Upper bound on the summed weight of registered permits; canAcquire compares against it with
     * <=.
     */
    public long maxWeight = 4;

    public static volatile PermitManager instance = null;

    /**
     * Created lazily with double-checked locking. The field is volatile so the unsynchronised
     * first read sees a fully built instance.
     */
    public static PermitManager getInstance() {
        if (instance == null) {
            synchronized (PermitManager.class) {
                if (instance == null) {
                    instance = new PermitManager();
                }
            }
        }
        return instance;
    }

    public ArrayList<WeightedPermit> registeredPermits = new ArrayList<>();
    /**
     * FIFO of queued permits, each paired with the latch its caller waits on. Only the head is
     * ever released because of freed weight.
     */
    public LinkedList<Pair<WeightedPermit,CountDownLatch>> waitingList = new LinkedList<>();

    public static int registerPermitFor(PermitManager manager, WeightedPermit permit){
        return manager.registerPermit(permit);
    }

    public static void unregisterPermitFor(PermitManager manager, WeightedPermit permit){
        manager.unregisterPermit(permit);
    }

    public final int registerPermit(WeightedPermit permit) {
        // Registers at once if the weight fits and nobody is waiting, otherwise queues the permit and waits

        boolean released = true;
        CountDownLatch waitFor = null;
        synchronized (this) {
            // The empty-queue check stops new arrivals from overtaking queued permits, even
            // arrivals that would fit.
            if (canAcquire(permit) && waitingList.isEmpty()) {
                logger.i("register permit success, permit: " + permit);
                registeredPermits.add(permit);
                return 0;
            } else {
                logger.w("register permit, wait for current permit unregister, permit: " + permit + ", registeredPermit: " + registeredPermits + ", waitingList: " + waitingList);
                waitFor = new CountDownLatch(1);
                waitingList.addLast(new Pair<>(permit, waitFor));
            }
        }
        try {
            // forceTimeout takes precedence when both timeouts are set. With neither set, the wait
            // has no time limit.
            if (permit.forceTimeout != null) {
                released = waitFor.await(permit.forceTimeout, TimeUnit.MILLISECONDS);
            } else if (permit.rejectTimeout == null) {
                waitFor.await();
            } else {
                released = waitFor.await(permit.rejectTimeout, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            logger.i("thread interrupt when await");
            // Takes this permit out of the queue so it cannot be released later.
            unregisterPermit(permit);
            return -20000;
        }

        synchronized (this) {
            // released is true when the latch was released, and stays true for an untimed wait. If
            // nothing is registered, an expired wait still proceeds.
            if (!released && !registeredPermits.isEmpty()) {
                // rejectTimeout is checked first even when the wait used forceTimeout, so a permit
                // with both set is rejected with -20001 when the wait expires.
                if (permit.rejectTimeout != null) {
                    logger.w("register permit timeout!!! notify register fail.");
                    logger.w("register: " +permit.describe());
                    for (PermitClient client: registeredPermits) {
                        logger.w("has registered: " + client.describe());
                    }
                    unregisterPermit(permit);
                    return -20001;
                } else if (permit.forceTimeout != null) {
                    logger.e("register permit timeout!!! force register!!!");
                    logger.e("register: " +permit.describe());
                    for (PermitClient client: registeredPermits) {
                        logger.e("has registered: " + client.describe());
                    }
                    logger.t(new RuntimeException("acquire lock timeout!!!"));
                }
            }
            // Still queued means this permit was released, so register it now, and release the
            // next waiter in turn if it fits too. If it is absent, unregisterPermit removed it
            // during the wait.
            Iterator<Pair<WeightedPermit, CountDownLatch>> iter = waitingList.iterator();
            while (iter.hasNext()) {
                Pair<WeightedPermit, CountDownLatch> next = iter.next();
                // Matched by reference, not by equals.
                if (next.first == permit) {
                    iter.remove();
                    logger.i("register permit success after await, permit: " + permit);
                    // Weight is not checked again here. A normal release was approved by
                    // canAcquire when the latch counted down, and no new arrival can register
                    // meanwhile because this entry keeps the queue non-empty.
                    registeredPermits.add(next.first);
                    // This is the chain step. For example, with maxWeight 4, registered weight 1,
                    // and queue heads of weight 2 then 1: the weight-2 head registers (total 3)
                    // and wakes the weight-1 head, which fits (total 4).
                    if (!waitingList.isEmpty() && canAcquire(waitingList.getFirst().first)) {
                        waitingList.getFirst().second.countDown();
                    }
                    return 0;
                }
            }
            logger.i("register permit fail after await, permit: " + permit);
            // Reached when unregisterPermit dropped this permit from the queue while its caller
            // waited.
            return -20002;
        }
    }

    public final void unregisterPermit(WeightedPermit permit) {
        synchronized (this) {
            logger.i("unregister permit, permit: " + permit + ", registeredPermit: " + registeredPermits + ", waitingList: " + waitingList);
            // contains uses equals, which neither PermitClient nor WeightedPermit overrides, so
            // this is a reference check.
            if (registeredPermits.contains(permit)) {
                logger.i("unregister current permit, permit: " + permit);
                registeredPermits.remove(permit);
                if (!waitingList.isEmpty()) {
                    Pair<WeightedPermit, CountDownLatch> takeLock = waitingList.getFirst();

                    // Only the head is tested. If it does not fit, smaller permits behind it stay
                    // queued as well.
                    if (canAcquire(takeLock.first)) {
                        logger.i("notify waiting register permit after release, nextPermit: " + takeLock.first);
                        takeLock.second.countDown();
                    }
                }
            } else {
                Iterator<Pair<WeightedPermit, CountDownLatch>> iter = waitingList.iterator();
                while (iter.hasNext()) {
                    Pair<WeightedPermit, CountDownLatch> next = iter.next();
                    if (next.first == permit) {
                        logger.i("remove from waiting list, permit: " + permit);
                        iter.remove();
                        // Wakes the removed permit's own caller, which then finds itself gone and
                        // returns -20002.
                        next.second.countDown();
                        // Removing the head can expose a new head that already fits.
                        if (!waitingList.isEmpty() && canAcquire(waitingList.getFirst().first)) {
                            logger.i("notify waiting register permit after removal, nextPermit: " + waitingList.getFirst().first);
                            waitingList.getFirst().second.countDown();
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sums the registered weights on every call. For example, registered weights 1 and 2 plus a
     * candidate of 2 give 5 > 4, so the result is false, while a candidate of 1 gives 4 and
     * passes. Every caller here holds the monitor while this runs.
     */
    public final boolean canAcquire(WeightedPermit permit) {
        long current = 0;
        for (WeightedPermit p : registeredPermits) {
            current += p.weight;
        }
        return current + permit.weight <= maxWeight;
    }

    /**
     * An inner class, so each permit is tied to the manager instance that created it. Both
     * timeouts are in milliseconds, and null means not set.
     */
    public class WeightedPermit extends PermitClient {
        public Long rejectTimeout;
        public Long forceTimeout;
        public long weight;

        // The manager that owns this permit
        PermitManager getManager() {
            return PermitManager.this;
        }
    }

}
