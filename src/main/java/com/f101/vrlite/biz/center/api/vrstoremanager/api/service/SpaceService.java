package com.f101.vrlite.biz.center.api.vrstoremanager.api.service;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Space lifecycle and lookup. Every method except createSpace names the space by spaceCreateTime.
 */
public interface SpaceService {
    // 空间创建
    public Object createSpace(String spaceName, Continuation<? super Unit> continuation);

    // 空间更新
    public Object updateSpace(long spaceCreateTime, String spaceName, String headImageUri, boolean enableWaterMark, Continuation<? super Unit> continuation);

    // 空间重命名
    public Object renameSpace(long spaceCreateTime, String spaceName, Continuation<? super Unit> continuation);

    // 空间删除
    public Object deleteSpace(long spaceCreateTime, Continuation<? super Unit> continuation);

    public Object getProject(long spaceCreateTime, Continuation<? super Project> continuation);

    /**
     * The result carries SpaceWorkStatus values, not the raw int that Project stores.
     */
    public Object observeProjectStatus(long spaceCreateTime, Continuation<? super Flow<? extends SpaceWorkStatus>> continuation);

    // 空间绑定用户
    public void bindUser(long spaceCreateTime, String newUserId);

    /**
     * This returns the space's folder path directly, with no Continuation.
     */
    public String getSpacePath(long spaceCreateTime);
}
