/*
 * Immutable value holding one upload's image info, a progress count and a state, compared field by
 * field.
 */
package com.f101.vrlite.common.upload.status;

import com.ss.ttuploader.TTImageInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UploadInfo {
    private final TTImageInfo imageInfo;
    private final long process;
    private final UploadState state;

    public UploadInfo(TTImageInfo imageInfo, long process, UploadState state) {
        this.imageInfo = imageInfo;
        this.process = process;
        this.state = state;
    }

    public final TTImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public final UploadState getState() {
        return this.state;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadInfo)) {
            return false;
        }
        UploadInfo uploadInfo = (UploadInfo) obj;
        // Equal when the image infos match, with two nulls counting as equal, and progress and
        // state are the same.
        return Intrinsics.areEqual(this.imageInfo, uploadInfo.imageInfo) && this.process == uploadInfo.process && this.state == uploadInfo.state;
    }

    public int hashCode() {
        TTImageInfo imageInfo = this.imageInfo;
        // Standard 31-multiplier combination, a null image info contributing 0; for example, with
        // no image info and process 5 the result is (0*31+5)*31 = 155 plus the state's hash.
        return ((((imageInfo == null ? 0 : imageInfo.hashCode()) * 31) + Long.hashCode(this.process)) * 31) + this.state.hashCode();
    }

    public String toString() {
        return "VRUploadInfoVersionOne(uploadInfo=" + this.imageInfo + ", process=" + this.process + ", isSuccess=" + this.state + ")";
    }
}
