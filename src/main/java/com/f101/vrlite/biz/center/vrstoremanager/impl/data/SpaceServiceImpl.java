/*
 * Creates, renames, removes and reads spaces. Most methods run a job on the shared store-manager
 * dispatcher. getSpacePath only computes a folder path, saveHeaderImage hands work to the app CPU
 * executor and returns at once, and observeProjectStatus wraps a database flow without using the
 * dispatcher. deleteSpace and removeRemoteSpace pass this instance to their jobs, and
 * deleteRemoteSpace is reachable through the static deleteSpaceFor.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.bytedance.rpc.model.DelSpaceRequest;
import com.bytedance.rpc.model.rpc.VrLiteApiService;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.service.SpaceService;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase;
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths;
import com.f101.vrlite.common.core.thread.ExecutorHolder;

public final class SpaceServiceImpl implements SpaceService {

    /**
     * Builds a DelSpaceRequest with only spaceId set and calls VrLiteApiService.delSpaceSync on
     * the calling thread; any result is ignored.
     */
    final void deleteRemoteSpace(long spaceId) {
        DelSpaceRequest request = new DelSpaceRequest();
        request.spaceId = spaceId;
        VrLiteApiService.delSpaceSync(request);
    }

    @Override
    public Object deleteSpace(long spaceId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The job receives this service together with the id.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> new RemoveSpaceCoroutine(spaceId, this).invoke((kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object createSpace(long spaceId, String spaceName, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // A plain suspend function is called with the id and name; this service is not passed in.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> AddSpaceCoroutineKt.addSpaceCoroutine(spaceId, spaceName, (kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    /**
     * spaceCreateTime comes first and spaceId is a String here, unlike the long ids elsewhere;
     * throwOnError is passed through unchanged.
     */
    @Override
    public Object renameSpace(long spaceCreateTime, String spaceId, String spaceName, boolean throwOnError, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The job takes the name before the id. Keep this order if either signature changes.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> ModifySpaceNameCoroutineKt.modifySpaceNameCoroutine(spaceCreateTime, spaceName, spaceId, throwOnError, (kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object removeRemoteSpace(String spaceId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Receives this service alongside the String id.
        Object result = kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> RemoveRemoteSpaceCoroutineKt.removeRemoteSpaceCoroutine(spaceId, this, (kotlin.coroutines.Continuation) c), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public String getSpacePath(long spaceId) {
        // Path only, nothing is created; for example, space 3 gives the files folder followed by
        // VRSpace/3/.
        return VrSpacePaths.instance.spaceDir(spaceId);
    }

    @Override
    public void saveHeaderImage(long spaceId, String imageUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        // Returns before the image is stored. The task checks the file on the CPU executor thread
        // and writes nothing if the file is missing, so the caller gets no signal either way.
        ExecutorHolder.instance.getCpuExecutor().execute(new SaveHeaderImageTask(imageUrl, spaceId)::invoke);
    }

    @Override
    public Object getProject(long spaceId, kotlin.coroutines.Continuation<? super Project> continuation) {
        // The returned Object is the Project, or the suspended marker.
        return kotlinx.coroutines.BuildersKt.withContext(DispatcherHolder.INSTANCE.getDispatcher(), (kotlin.jvm.functions.Function2) (scope, c) -> GetSpaceByCreateTimeCoroutineKt.getSpaceByCreateTimeCoroutine(spaceId, (kotlin.coroutines.Continuation) c), continuation);
    }

    @Override
    public Object observeProjectStatus(long spaceId, kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends SpaceWorkStatus>> continuation) {
        // The continuation is never used: the method returns the wrapped flow directly and does
        // not suspend.
        kotlinx.coroutines.flow.Flow<Integer> flow = PointCloudDataBase.Companion.getInstance().projectDao().observeProjectStatus(spaceId);
        return (kotlinx.coroutines.flow.Flow) new LocalStatusFlow(flow);
    }

    /**
     * Static entry point to deleteRemoteSpace for code that holds a SpaceServiceImpl.
     */
    public static final void deleteSpaceFor(SpaceServiceImpl spaceService, long spaceId) {
        spaceService.deleteRemoteSpace(spaceId);
    }
}
