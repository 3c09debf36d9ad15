package com.f101.vrlite.biz.center.api.vrstoremanager.model;

import com.bytedance.rpc.model.spaceInfo;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import g.g.b.Intrinsics;

public final class SpaceInfoMapperKt {
    /**
     * userId comes from the caller, not from info. spaceId is turned into text with
     * String.valueOf, and the status is derived from the whole info by fromSpaceInfo.
     */
    public static final Project toProject(spaceInfo info, String userId) {
        Intrinsics.e(info, "<this>");
        Intrinsics.e(userId, "userId");
        long spaceCreatedAt = info.spaceCreatedAt;
        String spaceId = String.valueOf(info.spaceId);
        int status = SpaceWorkStatus.Companion.fromSpaceInfo(info).getStatus();
        long vrId = info.vrId;
        String headImageUri = info.headImageUri;
        String spaceName = info.spaceName;
        Intrinsics.c(spaceName, "spaceName");
        Intrinsics.c(headImageUri, "headImageUri");
        return new Project(spaceCreatedAt, spaceId, userId, status, spaceName, vrId, headImageUri);
    }
}
