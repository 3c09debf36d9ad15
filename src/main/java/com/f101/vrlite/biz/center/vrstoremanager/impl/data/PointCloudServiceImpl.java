/*
 * Manages the point clouds of a space. Each suspending method runs a job on the single
 * store-manager dispatcher thread. The add and transform jobs receive this service, which is the
 * argument the static For accessors need to reach the private file helpers. All files of one
 * project sit under VrSpacePaths.sceneDir(spaceId, projectId), so every path here is that folder
 * with a FileType file name appended.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.PointCloudService;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DepthFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FloorInfoFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.TransformsFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PanoPngFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlyPreviewFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;
import com.f101.vrlite.biz.center.vrstoremanager.util.VrFileIo;
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths;
import com.f101.vrlite.common.core.util.FileUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PointCloudServiceImpl implements PointCloudService {
    /**
     * Builds the PointCloud record without touching any file. Passed in order: projectId, spaceId,
     * and then, for each of pano, pano png, depth, ply, ply preview and transforms, a path into
     * the scene folder (the pano and pano png paths share one true flag), each group with a true
     * flag and an empty string. The record ends with timestampMillis followed by 0L.
     */
    private final PointCloud createPointCloudInfo(long spaceId, long projectId, long timestampMillis) {
        // scaneDir ends in a separator, so appending a file name gives a full path; for example,
        // space 3 and project 9 give a folder ending in VRSpace/3/9/.
        String scaneDir = VrSpacePaths.instance.sceneDir(spaceId, projectId);
        return new PointCloud(projectId, spaceId, true, kotlin.jvm.internal.Intrinsics.stringPlus(scaneDir, new PanoFileType().getFileName()), kotlin.jvm.internal.Intrinsics.stringPlus(scaneDir, new PanoPngFileType().getFileName()), "", true, kotlin.jvm.internal.Intrinsics.stringPlus(scaneDir, new DepthFileType().getFileName()), "", true, kotlin.jvm.internal.Intrinsics.stringPlus(scaneDir, new PlyFileType().getFileName()), "", true, kotlin.jvm.internal.Intrinsics.stringPlus(scaneDir, new PlyPreviewFileType().getFileName()), "", true, kotlin.jvm.internal.Intrinsics.stringPlus(scaneDir, new TransformsFileType().getFileName()), "", timestampMillis, 0L);
    }

    /**
     * The matrix is written to the file named by TransformsFileType as one space-separated line, read
     * back with VrFileIo.readFloats. An existing file is deleted first.
     */
    private final void writePointCloud(long spaceId, long projectId, float[] transformMatrix) throws IOException {
        // The path here is the transforms file in the scene folder.
        String floorFile = kotlin.jvm.internal.Intrinsics.stringPlus(VrSpacePaths.instance.sceneDir(spaceId, projectId), new TransformsFileType().getFileName());
        if (FileUtils.isFile(floorFile)) {
            FileUtils.deleteRecursively(floorFile);
        }

        // An empty array writes an empty file, which readFloats reads back as an empty array
        // because the file has no lines.
        VrFileIo.instance.writeFloats(floorFile, transformMatrix);
    }

    // Static accessors for the private helpers
    public static final void writePointCloudFor(PointCloudServiceImpl impl, long spaceId, long projectId, float[] floatArray) throws IOException {
        impl.writePointCloud(spaceId, projectId, floatArray);
    }

    public static final void writeFloorInfoFor(PointCloudServiceImpl impl, long spaceId, long projectId, long floor) throws IOException, JSONException {
        impl.writeFloorInfo(spaceId, projectId, floor);
    }

    public static final PointCloud createPointCloudInfoFor(PointCloudServiceImpl impl, long spaceId, long projectId, long timestampMillis) {
        return impl.createPointCloudInfo(spaceId, projectId, timestampMillis);
    }

    /**
     * Writes a one-key JSON object as UTF-8 to the FloorInfoFileType file in the scene folder; for
     * example, floor 2 gives {"floor":2}.
     */
    private final void writeFloorInfo(long spaceId, long projectId, long floor) throws IOException, JSONException {
        JSONObject floorJson = new JSONObject();
        floorJson.put("floor", floor);
        FileUtils.writeFile(kotlin.jvm.internal.Intrinsics.stringPlus(VrSpacePaths.instance.sceneDir(spaceId, projectId), new FloorInfoFileType().getFileName()), floorJson.toString(), StandardCharsets.UTF_8);
    }

    @Override
    public Object addPointCloud(long spaceId, long projectId, long floor, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The job gets this instance, the argument that the static helper accessors take.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new AddPointCloudJob(spaceId, projectId, this, floor).invoke((kotlin.coroutines.Continuation) c), continuation);
        // As in every Unit-returning method here, any result other than the suspended marker is
        // replaced by Unit, so callers never see the job's own return value.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object deletePointCloud(long spaceId, long projectId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Only the two ids go to the job; this service is not passed in.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new RemovePointCloudJob(spaceId, projectId).invoke((kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object updateTransform(long spaceId, long projectId, float[] transformMatrix, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Like addPointCloud, the job receives this instance along with the matrix.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new SetTransformJob(spaceId, projectId, this, transformMatrix).invoke((kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object removeAllPointClouds(long spaceId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Scoped to the whole space; no project id is involved.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new RemoveAllPointCloudJob(spaceId).invoke((kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object getPointClouds(long spaceId, kotlin.coroutines.Continuation<? super List<PointCloud>> continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new GetProjectPointCloudJob(spaceId).invoke((kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public Object setFloor(long pointCloudId, long floor, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Keyed by pointCloudId rather than a space and project pair, and it calls a plain suspend
        // function instead of building a job object.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> UpdatePointCloudFloorCoroutineKt.updatePointCloudFloorCoroutine(pointCloudId, floor, (kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object getFloors(long spaceId, kotlin.coroutines.Continuation<? super List<Long>> continuation) {
        // The returned Object is the list of floors, or the suspended marker.
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new GetProjectPointCloudFloorsJob(spaceId).invoke((kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public Object getPointCloudCount(long spaceId, kotlin.coroutines.Continuation<? super Integer> continuation) {
        // The returned Object is the boxed count, or the suspended marker.
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new GetProjectPointCloudCountJob(spaceId).invoke((kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public String getPointCloudPath(long spaceId, long projectId, FileType fileType) {
        // A null fileType throws here before any path is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileType, "fileType");
        return kotlin.jvm.internal.Intrinsics.stringPlus(VrSpacePaths.instance.sceneDir(spaceId, projectId), fileType.getFileName());
    }
}
