package com.f101.vrlite.biz.center.api.vrstoremanager.api.service;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.ProjectInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ExtraInfoService {
    public Object updatePosition(long spaceCreateTime, float floatX, float floatY, Continuation<? super Unit> continuation);

    public Object getProjectInfo(long spaceCreateTime, Continuation<? super ProjectInfo> continuation);

    /**
     * Unlike the other two methods, this one returns its String directly and takes no
     * Continuation.
     */
    public String getExtraInfo(long spaceCreateTime,long pointCloudId);
}
