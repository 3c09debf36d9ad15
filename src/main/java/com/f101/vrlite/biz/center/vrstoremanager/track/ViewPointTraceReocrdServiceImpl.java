/*
 * Exposes the trace record service as suspend functions. Each method switches to the shared
 * single-thread dispatcher with withContext, runs one database helper there, and returns its
 * result to the suspended caller. Because every operation goes through the same dispatcher, calls
 * from different coroutines run on that one thread rather than on the caller's thread. The lambdas
 * ignore the scope argument and pass on only the inner continuation.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track;

import com.f101.vrlite.biz.center.api.vrstoremanager.track.api.IViewPointTraceReocrdService;
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

public final class ViewPointTraceReocrdServiceImpl implements IViewPointTraceReocrdService {

    @Override
    public Object addRecord(ViewPointTraceRecord viewPointTraceRecord, Continuation<? super Unit> continuation) {
        // The Unit-returning methods pass back a result identical to IntrinsicsKt.getCOROUTINE_SUSPENDED() unchanged.
        // Any other inner result is replaced with Unit, so callers never see it.
        Object result = BuildersKt.withContext(ViewPointTraceDispatcherHolder.INSTANCE.getDispatcher(), (Function2) (scope, c) -> AddRecordCoroutineKt.add(viewPointTraceRecord, (kotlin.coroutines.Continuation) c), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getReocrd(long projectCreateTime, long viewPointId, Continuation<? super ViewPointTraceRecord> continuation) {
        // Returns the helper's result as is, so whatever record it finds for the project creation
        // time and viewpoint id reaches the caller unchanged.
        return BuildersKt.withContext(ViewPointTraceDispatcherHolder.INSTANCE.getDispatcher(), (Function2) (scope, c) -> GetRecordCoroutineKt.getRecord(projectCreateTime, viewPointId, (kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public Object getReocrdsOfProject(long projectCreateTime, Continuation<? super List<ViewPointTraceRecord>> continuation) {
        // Returns the helper's list unchanged; records are selected by project creation time
        // alone.
        return BuildersKt.withContext(ViewPointTraceDispatcherHolder.INSTANCE.getDispatcher(), (Function2) (scope, c) -> GetRecordsOfProjectCoroutineKt.getRecordsOfProject(projectCreateTime, (kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public Object removeRecordsOfProject(long projectCreateTime, Continuation<? super Unit> continuation) {
        // Removes every record of one project by its creation time; the inner result is discarded.
        Object result = BuildersKt.withContext(ViewPointTraceDispatcherHolder.INSTANCE.getDispatcher(), (Function2) (scope, c) -> RemoveRecordsOfProjectCoroutineKt.removeRecordsOfProject(projectCreateTime, (kotlin.coroutines.Continuation) c), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object removeSingleRecord(long viewPointId, Continuation<? super Unit> continuation) {
        // Removes by viewpoint id alone, so the project creation time plays no part.
        Object result = BuildersKt.withContext(ViewPointTraceDispatcherHolder.INSTANCE.getDispatcher(), (Function2) (scope, c) -> RemoveSingleRecordCoroutineKt.removeSingleRecord(viewPointId, (kotlin.coroutines.Continuation) c), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object updateRecord(ViewPointTraceRecord viewPointTraceRecord, Continuation<? super Unit> continuation) {
        // Passes the whole record to the update helper; as with the other writes, only completion
        // reaches the caller.
        Object result = BuildersKt.withContext(ViewPointTraceDispatcherHolder.INSTANCE.getDispatcher(), (Function2) (scope, c) -> UpdateRecordCoroutineKt.updateRecord(viewPointTraceRecord, (kotlin.coroutines.Continuation) c), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
