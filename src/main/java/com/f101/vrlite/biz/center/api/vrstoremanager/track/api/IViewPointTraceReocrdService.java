package com.f101.vrlite.biz.center.api.vrstoremanager.track.api;

import com.bytedance.news.common.service.manager.IService;
import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method is a suspending call. It returns either its result or the suspension marker, and in
 * the second case it completes through the continuation.
 */
public interface IViewPointTraceReocrdService extends IService {

    Object addRecord(ViewPointTraceRecord viewPointTraceRecord, Continuation<? super Unit> continuation);

    Object getReocrdsOfProject(long j, Continuation<? super List<ViewPointTraceRecord>> continuation);

    Object getReocrd(long j, long j2, Continuation<? super ViewPointTraceRecord> continuation);

    Object removeSingleRecord(long j, Continuation<? super Unit> continuation);

    Object removeRecordsOfProject(long j, Continuation<? super Unit> continuation);

    Object updateRecord(ViewPointTraceRecord viewPointTraceRecord, Continuation<? super Unit> continuation);
}
