/*
 * Immutable holder that bundles one required Project with an optional point-cloud list and an
 * optional ProjectInfo, and gives value equality over all three. Only the project is null-checked;
 * the other two may be null, and equals and hashCode handle that case.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * wrapper Project to Point Cloud and Project Infos
 */
public final class FullProjectInfo {
    private final Project project;
    private final List<PointCloud> pointCloudList;
    private final ProjectInfo projectInfo;

    public FullProjectInfo(Project project, List<PointCloud> pointCloudList, ProjectInfo projectInfo) {
        // Throws at once on a null project; hashCode calls project.hashCode() without a check, so
        // this guard keeps that call from failing later.
        Intrinsics.checkNotNullParameter(project, "project");
        this.project = project;
        this.pointCloudList = pointCloudList;
        this.projectInfo = projectInfo;
    }

    public final Project getProject() {
        return project;
    }

    public final List<PointCloud> getPointCloudList() {
        return pointCloudList;
    }

    public final ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FullProjectInfo)) {
            return false;
        } else {
            FullProjectInfo that = (FullProjectInfo)obj;
            // areEqual treats two nulls as equal and otherwise calls equals, so a null list or
            // info on both sides still matches; "^ true" negates the result.
            if (Intrinsics.areEqual(this.project, that.project) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.pointCloudList, that.pointCloudList) ^ true) {
                return false;
            } else {
                return !Intrinsics.areEqual(this.projectInfo, that.projectInfo) ? false : true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme and counts null parts as 0: a project hash of 1 with
        // both other parts null gives (31 + 0) * 31 + 0 = 961.
        int projectHash = this.project.hashCode() * 31;
        List<PointCloud> list = this.pointCloudList;
        int result;
        if (list == null) {
            result = 0;
        } else {
            result = list.hashCode();
        }

        result = (projectHash + result) * 31;
        ProjectInfo info = this.projectInfo;
        int infoHash;
        if (info != null) {
            infoHash = info.hashCode();
        } else {
            infoHash = 0;
        }

        return result + infoHash;
    }

    @Override
    public String toString() {
        return "FullyProjectInfo(project=" + this.project + ", pointCloudList=" + this.pointCloudList + ", projectInfo=" + this.projectInfo + ")";
    }
}
