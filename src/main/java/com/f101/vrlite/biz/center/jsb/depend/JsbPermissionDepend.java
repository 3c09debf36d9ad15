package com.f101.vrlite.biz.center.jsb.depend;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.OnPermissionCallback;
import com.bytedance.sdk.xbridge.cn.runtime.depend.PermissionStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runtime permissions for bridge methods. A request from a FragmentActivity is made by a headless
 * fragment; a refusal the user can no longer be asked about counts as REJECTED, else DENIED.
 */
final class JsbPermissionDepend implements IHostPermissionDepend {
    @Override
    public boolean isPermissionAllGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestPermission(Activity activity, BridgeContext bridgeContext, String methodName, String[] permissions, OnPermissionCallback callback) {
        if (isPermissionAllGranted(activity, permissions)) {
            callback.onResult(true, statuses(activity, permissions));
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "jsb_permission_" + methodName).commitAllowingStateLoss();
        } else {
            callback.onResult(false, statuses(activity, permissions));
        }
    }

    static Map<String, PermissionStatus> statuses(Activity activity, String[] permissions) {
        Map<String, PermissionStatus> result = new LinkedHashMap<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                result.put(permission, PermissionStatus.GRANTED);
            } else {
                result.put(permission, activity.shouldShowRequestPermissionRationale(permission) ? PermissionStatus.DENIED : PermissionStatus.REJECTED);
            }
        }
        return result;
    }

    /** Asks once, answers the callback and removes itself. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                boolean all = !granted.isEmpty() && !granted.containsValue(false);
                if (callback != null) {
                    callback.onResult(all, statuses(requireActivity(), permissions));
                }
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            });
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }
    }
}
