/*
 * Maps a server spaceInfo record, plus a user id given by the caller, to a Project.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.model;

import com.bytedance.rpc.model.spaceInfo;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceInfoMapperKt {
    /**
     * Written as a Kotlin extension on spaceInfo, so the receiver is checked under the name
     * "<this>". spaceId becomes its String.valueOf text, and the status comes from fromSpaceInfo
     * rather than from a raw field.
     */
    public static final Project toProject(spaceInfo info, String userId) {
        Intrinsics.checkNotNullParameter(info, "<this>");
        Intrinsics.checkNotNullParameter(userId, "userId");
        long spaceCreatedAt = info.spaceCreatedAt;
        String spaceId = String.valueOf(info.spaceId);
        int status = SpaceWorkStatus.Companion.fromSpaceInfo(info).getStatus();
        long vrId = info.vrId;
        String headImageUri = info.headImageUri;
        String spaceName = info.spaceName;
        // spaceName and headImageUri are read before these checks, so a null from the server
        // throws here rather than inside the Project constructor.
        Intrinsics.checkNotNullExpressionValue(spaceName, "spaceName");
        Intrinsics.checkNotNullExpressionValue(headImageUri, "headImageUri");
        return new Project(spaceCreatedAt, spaceId, userId, status, spaceName, vrId, headImageUri);
    }
}
