/*
 * Lets a page pick media through the host and upload the picked files in one request.
 * chooseAndUpload checks the activity and maxCount, builds CaptureOptions and hands them to the
 * host media depend with a ChooseMediaCallback. That callback returns through
 * dispatchCheckPermission to checkPermissionAndUpload, which makes sure READ_EXTERNAL_STORAGE is
 * granted before uploadFiles runs. uploadFiles turns each picked path into a keyed file map and
 * runs a ChooseAndUploadTask on a background executor, which posts the files. Each failure shown
 * here ends the call by completing the same callback with a code and a message, and stops the
 * chain.
 */
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import android.app.Activity;
import android.content.Context;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.bytedance.sdk.xbridge.cn.media.idl.AbsXChooseAndUploadMethodIDL;
import com.bytedance.sdk.xbridge.cn.media.support.DefaultMediaPathResolver;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.HostDependProvider;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostMediaDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostThreadPoolExecutorDepend;
import com.bytedance.sdk.xbridge.cn.runtime.model.CaptureOptions;
import com.bytedance.sdk.xbridge.cn.runtime.model.CountHolder;
import com.bytedance.sdk.xbridge.cn.runtime.model.FileList;
import com.bytedance.sdk.xbridge.cn.runtime.model.ImageCropParams;
import com.bytedance.sdk.xbridge.cn.runtime.response.DefaultNetworkDepend;
import com.bytedance.sdk.xbridge.cn.utils.ActivityResolver;
import com.bytedance.sdk.xbridge.cn.utils.DependUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseAndUploadMethod extends AbsXChooseAndUploadMethodIDL {
    /**
     * Looks for a network depend on the context's provider, then on HostDependProvider.DEFAULT,
     * and finally creates a DefaultNetworkDepend, so the result is never null.
     */
    private final IHostNetworkDepend resolveNetworkDepend(BridgeContext context) {
        IHostNetworkDepend coreNetworkDepend = null;
        HostDependProvider provider = context.getDepend(HostDependProvider.class);
        if (provider != null) {
            coreNetworkDepend = provider.getNetworkDepend();
        }
        if (coreNetworkDepend == null) {
            coreNetworkDepend = HostDependProvider.DEFAULT.getNetworkDepend();
        }
        return coreNetworkDepend == null ? new DefaultNetworkDepend() : coreNetworkDepend;
    }

    /**
     * Uses the same lookup order as the network depend but has no final fallback, so it returns
     * null when neither provider has a media depend; chooseAndUpload reports that as an error.
     */
    private final IHostMediaDepend getMediaDepend(BridgeContext bridgeContext) {
        IHostMediaDepend coreMediaDepend = null;
        HostDependProvider provider = bridgeContext.getDepend(HostDependProvider.class);
        if (provider != null) {
            coreMediaDepend = provider.getMediaDepend();
        }

        if (coreMediaDepend == null) {
            coreMediaDepend = HostDependProvider.DEFAULT.getMediaDepend();
        }
        return coreMediaDepend;
    }

    /**
     * Uses the host's normal thread executor when a provider supplies one; otherwise it uses the
     * shared normal executor of TTExecutors.
     */
    private final ExecutorService getThreadPoolExecutor(BridgeContext bridgeContext) {
        IHostThreadPoolExecutorDepend threadPoolExecutorDepend = null;
        ExecutorService normal;
        HostDependProvider provider = bridgeContext.getDepend(HostDependProvider.class);
        if (provider != null) {
            threadPoolExecutorDepend = provider.getThreadPoolExecutorDepend();
        }
        if (threadPoolExecutorDepend == null) {
            threadPoolExecutorDepend = HostDependProvider.DEFAULT.getThreadPoolExecutorDepend();
        }
        if (threadPoolExecutorDepend != null) {
            normal = threadPoolExecutorDepend.getNormalThreadExecutor();
            if (normal != null) {
                return normal;
            }
        }
        normal = TTExecutors.getNormalExecutor();
        // Throws if the shared executor is null, so callers never receive a null pool.
        Intrinsics.checkNotNullExpressionValue(normal, "TTExecutors.getNormalExecutor()");
        return normal;
    }

    /**
     * Prefers the context provider's permission depend and otherwise asks DependUtils, whose
     * result may still be null; callers handle that case.
     */
    private final IHostPermissionDepend getPermissionDepend(BridgeContext bridgeContext) {
        IHostPermissionDepend permissionDepend = null;
        HostDependProvider provider = bridgeContext.getDepend(HostDependProvider.class);
        if (provider != null) {
            permissionDepend = provider.getPermissionDepend();
        }
        if (permissionDepend != null) {
            return permissionDepend;
        }
        return DependUtils.INSTANCE.getPermissionDepend(bridgeContext);
    }

    /**
     * Runs after media was chosen. It makes sure an activity exists and READ_EXTERNAL_STORAGE is
     * granted before uploading. If the permission is not granted, it asks the host for it and
     * passes the rest of the flow to ReadStoragePermissionCallback.
     */
    private final void checkPermissionAndUpload(final BridgeContext bridgeContext, final XChooseAndUploadParamModel params, final List<FileList.FileEntry> files, final CompletionBlock<XChooseAndUploadResultModel> callback) {
        Activity activity = bridgeContext.getActivity();
        if (activity == null) {
            CompletionBlock.Companion.complete$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        final Context context = activity;
        // The permission calls need an Activity, so a context that ActivityResolver cannot convert
        // ends the call with code 0.
        Activity convert = ActivityResolver.INSTANCE.toActivity(context);
        if (convert == null) {
            CompletionBlock.Companion.complete$default(callback, 0, "context can not convert to activity", null, 4, null);
            return;
        }
        IHostPermissionDepend permissionDepend = getPermissionDepend(bridgeContext);
        // A missing permission depend counts as not granted, which leads to the request branch.
        if (permissionDepend == null ? false : permissionDepend.isPermissionAllGranted(convert, "android.permission.READ_EXTERNAL_STORAGE")) {
            uploadFiles(bridgeContext, context, files, params, callback);
            return;
        } else {
            // The depend is resolved again here; without one, nothing can ask for the permission,
            // so the call fails instead of uploading.
            IHostPermissionDepend permissionDepend2 = getPermissionDepend(bridgeContext);
            if (permissionDepend2 != null) {
                permissionDepend2.requestPermission(convert, bridgeContext, getName(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                        new ReadStoragePermissionCallback(this, bridgeContext, activity, files, params, callback));
                return;
            } else {
                CompletionBlock.Companion.complete$default(callback, 0, "uploadFileDepend is null", null, 4, null);
                return;
            }
        }
    }

    /**
     * Schedules the upload only when every file passed the checks; a null map means buildFileMap
     * already completed the callback, so returning quietly avoids a second completion.
     */
    private final void uploadFiles(BridgeContext bridgeContext, Context context, List<FileList.FileEntry> files, XChooseAndUploadParamModel params, CompletionBlock<XChooseAndUploadResultModel> callback) {
        LinkedHashMap<String, File> fileMap = buildFileMap(context, files, callback);
        if (fileMap != null) {
            getThreadPoolExecutor(bridgeContext).execute(new ChooseAndUploadTask(this, params, callback, files, fileMap, bridgeContext));
        }
    }

    /**
     * Turns the picked entries into an ordered map from form key to File and stops at the first
     * bad entry; an empty list fails with -3 before any file is checked. Example: with three
     * entries whose second path is missing, the first becomes file0, then validateFilePath
     * completes the callback with -9 and null is returned, so nothing is uploaded.
     */
    private final LinkedHashMap<String, File> buildFileMap(Context context, List<FileList.FileEntry> files, CompletionBlock<XChooseAndUploadResultModel> callback) {
        if (files.isEmpty()) {
            CompletionBlock.Companion.complete$default(callback, -3, "filePath or formDataBody can not be null.", null, 4, null);
            return null;
        }
        LinkedHashMap<String, File> linkedHashMap = new LinkedHashMap<>();
        int i = 0;
        for (FileList.FileEntry next : files) {
            int nextIndex = i + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            File validateFilePath = validateFilePath(context, next.getName(), callback, "filePath");
            if (validateFilePath != null) {
                // each file is sent under its own form key: file0, file1, ...
                linkedHashMap.put("file" + i, validateFilePath);
                i = nextIndex;
            } else {
                return null;
            }
        }
        return linkedHashMap;
    }

    /**
     * Maps a picked path to an existing regular file, or completes the callback and returns null.
     * An empty or null path fails with -3; a path the resolver cannot map, a missing file, or a
     * directory each fail with -9. The key only names the field in these messages.
     */
    private final File validateFilePath(Context context, String path, CompletionBlock<XChooseAndUploadResultModel> callback, String key) {
        if (path == null || path.length() == 0) {
            CompletionBlock.Companion.complete$default(callback, -3, "The file path should not be empty.The key is " + key, null, 4, null);
            return null;
        }

        // Only the resolved path is checked on disk, not the raw picked path.
        String resolvePath = DefaultMediaPathResolver.INSTANCE.resolvePath(context, path);
        boolean resolvedEmpty = true;
        if (resolvePath != null && resolvePath.length() != 0) {
            resolvedEmpty = false;
        }
        if (resolvedEmpty) {
            CompletionBlock.Companion.complete$default(callback, -9, "File is not exist.The key is " + key, null, 4, null);
            return null;
        }
        File fileFromPath = new File(resolvePath);
        if (!fileFromPath.exists()) {
            CompletionBlock.Companion.complete$default(callback, -9, "File is not exist.The key is " + key, null, 4, null);
            return null;
        } else if (fileFromPath.isFile()) {
            return fileFromPath;
        } else {
            CompletionBlock.Companion.complete$default(callback, -9, "File is not file.The key is " + key, null, 4, null);
            return null;
        }
    }

    /**
     * Entry point. Rejects a missing activity with code 0 and a maxCount of 0 with -3, then copies
     * the request into CaptureOptions for the host picker; the picked result arrives later in
     * ChooseMediaCallback.
     */
    public void chooseAndUpload(final BridgeContext bridgeContext, final XChooseAndUploadParamModel params, final CompletionBlock<XChooseAndUploadResultModel> callback) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Activity activity = bridgeContext.getActivity();
        if (activity == null) {
            CompletionBlock.Companion.complete$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        Number maxCount = params.getMaxCount();
        // intValue truncates a fractional count, so 0.5 becomes 0 and is rejected below.
        int intValue = maxCount.intValue();
        if (intValue == 0) {
            CompletionBlock.Companion.complete$default(callback, -3, "maxCount can not be 0", null, 4, null);
            return;
        }

        List<String> mediaType = params.getMediaType();
        String sourceType = params.getSourceType();
        Boolean saveToPhotoAlbum = params.getSaveToPhotoAlbum();
        String cameraType = params.getCameraType();
        // Without a camera type the back camera is used.
        String camera = cameraType == null ? "back" : cameraType;
        XBridgeBeanXChooseAndUploadImageParams imageParams = params.getImageParams();
        String cropWidth = imageParams != null ? imageParams.getCropWidth() : null;
        XBridgeBeanXChooseAndUploadImageParams imageParams2 = params.getImageParams();
        // Holds the crop height from imageParams, or null when no image params were sent.
        String secondCropWidth = imageParams2 != null ? imageParams2.getCropHeight() : null;
        XBridgeBeanXChooseAndUploadImageParams imageParams3 = params.getImageParams();
        Number maxSize;
        Integer compressMaxSize;
        // The compress limit is truncated to an int, so 1.9 becomes 1; it stays null when the
        // image params or the limit are absent.
        if (imageParams3 != null && (maxSize = imageParams3.getCompressMaxSize()) != null) {
            compressMaxSize = maxSize.intValue();
        } else {
            compressMaxSize = null;
        }
        ImageCropParams cropParams = new ImageCropParams(cropWidth, secondCropWidth, compressMaxSize);
        Integer durationLimit = null;
        XBridgeBeanXChooseAndUploadVideoParams videoParams = params.getVideoParams();
        if (videoParams != null) {
            Number limit = videoParams.getDurationLimit();
            if (limit != null) {
                durationLimit = limit.intValue();
            }
        }
        // The video duration limit is truncated to an int, or stays null when no video params or
        // limit were sent.
        CountHolder countHolder = new CountHolder(durationLimit);

        final CaptureOptions options = new CaptureOptions(mediaType, sourceType, intValue, null, saveToPhotoAlbum, camera, false, 0, 0, cropParams, countHolder, 456, null);
        // The options' enabled flag follows needBase64Data.
        options.setEnabled(params.getNeedBase64Data());

        ChooseMediaCallback chooseMediaCallback = new ChooseMediaCallback(this, bridgeContext, params, callback);

        // With no media depend nothing can show the picker, so the call ends with code 0.
        IHostMediaDepend mediaDepend = getMediaDepend(bridgeContext);
        if (mediaDepend != null) {
            mediaDepend.handleJsInvoke(activity, options, chooseMediaCallback);
        } else {
            CompletionBlock.Companion.complete$default(callback, 0, "hostMediaDepend is null", null, 4, null);
        }
    }

    // Accessors for the callbacks and tasks of this package.
    public static final IHostNetworkDepend getNetworkDepend(ChooseAndUploadMethod method, BridgeContext bridgeContext) {
        // Goes through resolveNetworkDepend, so the returned depend is never null.
        return method.resolveNetworkDepend(bridgeContext);
    }

    public static final void dispatchUploadFiles(ChooseAndUploadMethod method, BridgeContext bridgeContext, Context context, List files,
            AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params, CompletionBlock callback) {
        // Lets another class in this package start the upload step directly, without the
        // permission check.
        method.uploadFiles(bridgeContext, context, files, params, callback);
    }

    public static final void dispatchCheckPermission(ChooseAndUploadMethod method, BridgeContext bridgeContext,
            AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params, List files, CompletionBlock callback) {
        // ChooseMediaCallback uses this to continue once the picker returns its files.
        method.checkPermissionAndUpload(bridgeContext, params, files, callback);
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel model, CompletionBlock block) {
        // The cast expects this method's own param model; any other model type throws
        // ClassCastException.
        chooseAndUpload(bridgeContext, (XChooseAndUploadParamModel) model, block);
    }
}
