package com.f101.vrlite.biz.center.vrstoremanager.upload;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Holds one upload client per create time. Nothing here removes a client, so an entry stays for as
 * long as this class is loaded.
 */
public final class UploadClientRegistry {
    public static final UploadClientRegistry INSTANCE;
    private static final ConcurrentHashMap<Long, VrStoreUploadClient> clients;
    private static final ConcurrentLinkedQueue<Long> pendingIds;
    private static final MutableSharedFlow<UploadItem> eventFlow;

    private UploadClientRegistry() {
    }

    /**
     * A queue rather than a set: the same id can appear more than once, and remove takes out only
     * one occurrence.
     */
    public final ConcurrentLinkedQueue<Long> getPendingIds() {
        return pendingIds;
    }

    /**
     * Creates a client only once per id. Later calls keep the existing client and its state.
     */
    public final void ensureClient(long cId) {
        if (!clients.containsKey(cId)) {
            clients.computeIfAbsent(cId, id -> new VrStoreUploadClient(new VRUploadConfig(id)));
        }
    }

    public final void setInterceptor(long cId, ProjectProcessor interceptor) {
        // If ensureClient has not run for this id, the interceptor is silently dropped.
        if (clients.containsKey(cId)) {
            VrStoreUploadClient client = clients.get(cId);
            client.setInterceptor(interceptor);
        }
    }

    /** Stops the id's run, if a client exists for it. */
    public final void cancelUpload(long cId) {
        VrStoreUploadClient client = clients.get(cId);
        if (client != null) {
            client.cancel();
        }
    }

    public final MutableSharedFlow<UploadItem> getEventFlow() {
        return eventFlow;
    }

    public final void startUpload(long cId) {
        // Unlike getProgressFlow, this never creates a client. ensureClient must run first, or
        // this throws.
        if (!clients.containsKey(cId)) {
            throw new NullPointerException("impl not exist");
        } else {
            VrStoreUploadClient client = clients.get(cId);
            if (client != null) {
                client.startUpload();
            }

        }
    }

    public final Flow<UploadItem> getProgressFlow(long cId) {
        // Creates the client if needed, so a collector can subscribe before the first upload
        // starts.
        ensureClient(cId);
        VrStoreUploadClient client = clients.get(cId);
        return client.getProgressFlow();
    }

    static {
        INSTANCE = new UploadClientRegistry();
        clients = new ConcurrentHashMap();
        pendingIds = new ConcurrentLinkedQueue();
        // Replay 1: a new collector immediately receives the last item. The upload steps emit
        // here from their own dispatcher, so a collector that stopped taking items (a screen's
        // scope that is no longer resumed) must not hold them up: after 64 items behind, its
        // oldest are dropped.
        eventFlow = SharedFlowKt.MutableSharedFlow(1, 64, BufferOverflow.DROP_OLDEST);
    }
}
