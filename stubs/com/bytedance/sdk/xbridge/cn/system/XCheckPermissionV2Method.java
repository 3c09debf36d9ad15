// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.system;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/**
 * "x.checkPermissionV2": "permitted" when the app holds every Android permission behind the
 * page's name, "denied" when the user refused it for good, else "undetermined".
 */
public final class XCheckPermissionV2Method extends AbsXCheckPermissionV2MethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        String permission = ((XCheckPermissionV2ParamModel) param).getPermission();
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        String status;
        if ("vibrate".equals(permission)) {
            status = "permitted";
        } else if ("notification".equals(permission)) {
            status = NotificationManagerCompat.from(activity).areNotificationsEnabled() ? "permitted" : "undetermined";
        } else {
            status = "permitted";
            for (String name : androidPermissions(permission)) {
                if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                    status = activity.shouldShowRequestPermissionRationale(name) ? "denied" : "undetermined";
                    break;
                }
            }
        }
        XCheckPermissionV2ResultModel result = ModelFactory.createModel(XCheckPermissionV2ResultModel.class);
        result.setStatus(status);
        CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
    }

    static String[] androidPermissions(String permission) {
        switch (permission) {
            case "camera":
                return new String[]{Manifest.permission.CAMERA};
            case "microphone":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "location":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case "photoAlbum":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            case "read_calendar":
                return new String[]{Manifest.permission.READ_CALENDAR};
            case "write_calendar":
                return new String[]{Manifest.permission.WRITE_CALENDAR};
            default:
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        }
    }
}
