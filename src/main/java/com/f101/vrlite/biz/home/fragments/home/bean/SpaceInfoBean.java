/*
 * Holds one space card's data for the home list: id, name, work status, VR id, creation time,
 * cover image, preview URI and upload progress. Only upload progress and status can change after
 * construction, through their setters; changing anything else needs a new object from copy. equals
 * and hashCode cover all eight fields, so two beans that differ only in progress are not equal.
 * isSameSpace matches on creation time alone, while the diff callback also requires the same space
 * id.
 */
package com.f101.vrlite.biz.home.fragments.home.bean;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import java.util.Objects;

public final class SpaceInfoBean {
    private String spaceId;
    private String spaceName;
    private SpaceWorkStatus projectStatus;
    private long vrId;
    private long spaceCreateTime;
    private String headImageUri;
    private String previewUri;
    /**
     * Expected range is 0 to 100; the adapter shows a progress bar only for values from 1 to 99.
     */
    private int uploadProgress;

    public SpaceInfoBean(
            String spaceId,
            String spaceName,
            SpaceWorkStatus projectStatus,
            long vrId,
            long spaceCreateTime,
            String headImageUri,
            String previewUri,
            int uploadProgress
    ) {
        this.spaceId = spaceId;
        this.spaceName = spaceName;
        this.projectStatus = projectStatus;
        this.vrId = vrId;
        this.spaceCreateTime = spaceCreateTime;
        this.headImageUri = headImageUri;
        this.previewUri = previewUri;
        this.uploadProgress = uploadProgress;
    }

    /**
     * Copies the bean, taking the current value for every field whose bit is set in the mask.
     */
    public static SpaceInfoBean copy$default(
            SpaceInfoBean bean,
            String spaceId,
            String spaceName,
            SpaceWorkStatus projectStatus,
            long vrId,
            long spaceCreateTime,
            String headImageUri,
            String previewUri,
            int uploadProgress,
            int mask,
            Object marker
    ) {
        return bean.copy(
                (mask & 1) != 0 ? bean.spaceId : spaceId,
                (mask & 2) != 0 ? bean.spaceName : spaceName,
                (mask & 4) != 0 ? bean.projectStatus : projectStatus,
                (mask & 8) != 0 ? bean.vrId : vrId,
                (mask & 0x10) != 0 ? bean.spaceCreateTime : spaceCreateTime,
                (mask & 0x20) != 0 ? bean.headImageUri : headImageUri,
                (mask & 0x40) != 0 ? bean.previewUri : previewUri,
                (mask & 0x80) != 0 ? bean.uploadProgress : uploadProgress);
    }

    /**
     * Always builds a new bean from exactly the given values; nothing is taken from this instance.
     */
    public final SpaceInfoBean copy(
            String spaceId,
            String spaceName,
            SpaceWorkStatus projectStatus,
            long vrId,
            long spaceCreateTime,
            String headImageUri,
            String previewUri,
            int uploadProgress
    ) {
        return new SpaceInfoBean(spaceId, spaceName, projectStatus, vrId, spaceCreateTime, headImageUri,
                previewUri, uploadProgress);
    }

    public final String getSpaceId() {
        return spaceId;
    }

    /**
     * Progress and status are the two mutable fields. If this bean is already in the adapter's
     * list, the diff step still sees the old and new values as the same object.
     */
    public final void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public final void setProjectStatus(SpaceWorkStatus projectStatus) {
        this.projectStatus = projectStatus;
    }

    /**
     * 是否是同一数据，按创建时间比较
     */
    public final boolean isSameSpace(SpaceInfoBean spaceInfoBean) {
        return spaceCreateTime == spaceInfoBean.spaceCreateTime;
    }

    public final String getSpaceName() {
        return spaceName;
    }

    public final SpaceWorkStatus getProjectStatus() {
        return projectStatus;
    }

    public final long getVrId() {
        return vrId;
    }

    public final long getSpaceCreateTime() {
        return spaceCreateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpaceInfoBean)) {
            return false;
        }
        SpaceInfoBean other = (SpaceInfoBean) o;
        if (!Objects.equals(spaceId, other.spaceId)) {
            return false;
        }
        if (!Objects.equals(spaceName, other.spaceName)) {
            return false;
        }
        if (projectStatus != other.projectStatus) {
            return false;
        }
        if (vrId != other.vrId) {
            return false;
        }
        if (spaceCreateTime != other.spaceCreateTime) {
            return false;
        }
        if (!Objects.equals(headImageUri, other.headImageUri)) {
            return false;
        }
        if (!Objects.equals(previewUri, other.previewUri)) {
            return false;
        }
        return uploadProgress == other.uploadProgress;
    }

    public final String getHeadImageUri() {
        return headImageUri;
    }

    public final String getPreviewUri() {
        return previewUri;
    }

    public final int getUploadProgress() {
        return uploadProgress;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order with the usual multiplier of 31, matching
        // the fields compared in equals.
        return ((((((spaceId.hashCode() * 31 + spaceName.hashCode()) * 31 + projectStatus.hashCode()) * 31
                + Long.hashCode(vrId)) * 31 + Long.hashCode(spaceCreateTime)) * 31 + headImageUri.hashCode()) * 31
                + previewUri.hashCode()) * 31 + Integer.hashCode(uploadProgress);
    }

    public final boolean isAnonymous() {
        // Decided only by whether the space id contains the text "anonymous" anywhere.
        return spaceId.contains("anonymous");
    }

    @Override
    public String toString() {
        return "SpaceInfoBean(spaceId=" + spaceId + ", spaceName=" + spaceName + ", projectStatus=" + projectStatus
                + ", vrId=" + vrId + ", spaceCreateTime=" + spaceCreateTime + ", headImageUri=" + headImageUri
                + ", previewUri=" + previewUri + ", uploadProgress=" + uploadProgress + ")";
    }
}
