/*
 * Lets several callers, each with its own register id, share one weighted permit from a
 * PermitManager, so the permit is acquired once and given back only when the last id unregisters.
 * The first register call while nothing is in progress does the blocking acquire. Callers that
 * arrive meanwhile park on a Waiter latch and receive the same result when that acquire finishes.
 * After a success, blocked stays true, so later registers return at once until unregister empties
 * the id set and hands the permit back. Both register and unregister cast this object to
 * PermitManager.WeightedPermit, and they change the shared fields under the object's monitor.
 */
package app.media.permit;

import com.melsatra.insta360.basemedia.util.EventIdUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public abstract class PermitClient {

    /**
     * Assigned once per instance from EventIdUtils; toString and describe use it as the identity.
     */
    public final int eventId = EventIdUtils.getEventId();

    /**
     * True while the permit is held for the current ids. register returns 0 at once while it is
     * set, and unregister clears it when the last id leaves.
     */
    public boolean blocked = false;

    /**
     * Set while one caller is inside the manager's registerPermit, so that other callers queue a
     * Waiter instead of starting a second acquire.
     */
    public boolean inProgress = false;

    /**
     * Callers waiting on the in-flight acquire, keyed by their RegisterInfo. The acquiring caller
     * empties it, or unregister removes a single entry.
     */
    public Map<RegisterInfo, Waiter> waiters = new HashMap<>();
    /**
     * Ids that want the permit. Each change builds a new set and swaps it in rather than editing
     * the old one in place.
     */
    public HashSet<RegisterInfo> registrations = new HashSet<>();

    // Returns 0 on success, -20000 when interrupted, -20002 when no longer registered, or the manager's error code.
    public int register(int registerId, String info) {
        RegisterInfo registerInfo = new RegisterInfo(registerId, info);
        boolean waitFirst = false;
        Waiter waiter = null;
        synchronized (this) {
            // The id is added before the blocked check, so it counts even when the permit is
            // already held. Adding an id that is already present keeps the existing entry, because
            // equality looks only at registerId.
            HashSet<RegisterInfo> current = new HashSet<>(registrations);
            current.add(registerInfo);
            registrations = current;

            if (blocked) {
                return 0;
            }

            if (!inProgress) {
                waitFirst = true;
                inProgress = true;
            } else {
                waiter = new Waiter();
                waiters.put(registerInfo, waiter);
            }
        }

        if (waitFirst) {
            // The manager call blocks outside the monitor, so unregister and other register calls
            // can run while it waits.
            PermitManager.WeightedPermit permit = (PermitManager.WeightedPermit) this;
            int result = PermitManager.registerPermitFor(permit.getManager(), permit);

            synchronized (this) {
                // Every waiter gets the acquiring caller's result, whether that is success or an
                // error code.
                for (Waiter w : waiters.values()) {
                    w.result = result;
                    w.latch.countDown();
                }
                waiters.clear();
                inProgress = false;

                if(result == 0){
                    // Ids may have been unregistered during the wait, and the permit is kept only
                    // if some remain. For example, ids 1 and 2 register and 1 unregisters during
                    // the acquire: caller 1 returns -20002 while waiter 2 gets 0.
                    if (!registrations.isEmpty()) {
                        blocked = true;
                        if(registrations.contains(registerInfo)){
                            return 0;
                        }else{
                            return -20002;
                        }
                    } else {
                        // No ids are left, so the permit that was just acquired goes straight back
                        // to the manager.
                        permit.getManager().unregisterPermit(permit);
                        return -20002;
                    }
                }else{
                    // On failure every pending id is dropped, so the next register starts a fresh
                    // acquire.
                    registrations = new HashSet<>();
                    return result;
                }
            }
        } else {
            try {
                // Woken either by the acquiring caller or by unregister, which sets -20002 for
                // this id.
                waiter.latch.await();
                int result = waiter.result;
                synchronized (this) {
                    // Checked again because unregister may have removed this id after the result
                    // was set.
                    if(registrations.contains(registerInfo)){
                        return result;
                    }else{
                        return -20002;
                    }
                }
            } catch (InterruptedException e) {
                return -20000;
            }
        }
    }

    public String describe(){
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append("{");
        sb.append("eventId=").append(eventId).append(", ");
        sb.append("registerInfo=[");
        for (RegisterInfo info : registrations) {
            sb.append("\n").append(info.toString());
        }
        sb.append("\n").append("]").append("\n").append("}");
        return sb.toString();
    }

    public void unregister(int registerId) {
        synchronized (this) {
            HashSet<RegisterInfo> current = new HashSet<>(registrations);
            // info is left null because equality and hashCode use only registerId.
            RegisterInfo registerInfo = new RegisterInfo(registerId, null);
            current.remove(registerInfo);
            registrations = current;

            Waiter waiter = waiters.remove(registerInfo);
            if(waiter != null){
                waiter.result = -20002;
                waiter.latch.countDown();
            }

            // The permit is released once the last id leaves. If an acquire is still waiting in
            // the manager's queue, the manager drops the queued permit, and that acquire then ends
            // with -20002.
            if (registrations.isEmpty()) {
                blocked = false;
                PermitManager.WeightedPermit permit = (PermitManager.WeightedPermit) this;
                PermitManager.unregisterPermitFor(permit.getManager(), permit);
            }
        }
    }

    @Override
    public String toString() {
        return String.valueOf(eventId);
    }

    public static class Waiter{
        /**
         * Filled in before the latch counts down, so the woken thread reads the value set for it.
         */
        public volatile Integer result;
        public final CountDownLatch latch = new CountDownLatch(1);
    }

    /**
     * Key for an id: two infos are equal when their registerIds match, whatever their info text.
     * For example, (5, "a") equals (5, null).
     */
    public static class RegisterInfo{
        public int registerId;
        public String info;

        public RegisterInfo(int registerId, String info) {
            this.registerId = registerId;
            this.info = info;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || RegisterInfo.class != o.getClass()) {
                return false;
            }
            RegisterInfo that = (RegisterInfo) o;
            return registerId == that.registerId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(registerId);
        }

        @Override
        public String toString() {
            return "RegisterInfo{" + "id=" + registerId + ", info='" + info + '\'' + '}';
        }
    }
}
