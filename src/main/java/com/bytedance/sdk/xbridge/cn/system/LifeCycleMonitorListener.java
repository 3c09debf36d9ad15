/*
 * Finishes an "x.openPermissionSettings" call after the user leaves the app and returns. It
 * watches lifecycle events and records the last pause or resume in the owner's state. On a resume
 * that follows a pause it reads the permission status and completes the owner's pending completion
 * block. That state lives on XOpenPermissionSettingsMethod and is reached through its static
 * accessors, so this listener holds only the owner and the bridge context. On the success path it
 * clears the recorded event and the block and unregisters itself from a FragmentActivity
 * lifecycle, so later events send nothing more.
 */
package com.bytedance.sdk.xbridge.cn.system;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LifeCycleMonitorListener implements LifecycleEventObserver {

    final XOpenPermissionSettingsMethod owner;

    final BridgeContext bridgeContext;

    LifeCycleMonitorListener(XOpenPermissionSettingsMethod owner,
            BridgeContext bridgeContext) {
        this.owner = owner;

        this.bridgeContext = bridgeContext;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == null) {
            return;
        }
        // Only pause and resume matter; every other event is ignored and leaves the recorded state
        // unchanged.
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
            // A resume right after a pause means the user came back from the settings page
            if (XOpenPermissionSettingsMethod.getLifeCycleMonitor(owner) == Lifecycle.Event.ON_PAUSE && event == Lifecycle.Event.ON_RESUME) {
                // Cleared first so that a second resume without a new pause cannot enter this
                // branch again.
                XOpenPermissionSettingsMethod.setLifeCycleMonitor(owner, (Lifecycle.Event) null);
                Activity activity = bridgeContext.getOwnerActivity();
                // Without an activity the call fails with code 0; the block stays set and the
                // listener stays registered.
                if (activity == null) {
                    CompletionBlock block = XOpenPermissionSettingsMethod.getCompletionBlock(owner);
                    if (block != null) {
                        CompletionBlock.Companion.onFailure(block, 0, "Context not provided in host", null, 4, null);
                    }
                    return;
                }
                // The observer is removed only when the activity is a FragmentActivity; for any
                // other activity it stays attached.
                FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
                if (fragmentActivity != null) {
                    fragmentActivity.getLifecycle().removeObserver(this);
                }
                String permissionStatus = XOpenPermissionSettingsMethod.getPermissionStatus(owner, activity);
                CompletionBlock block = XOpenPermissionSettingsMethod.getCompletionBlock(owner);
                if (block != null) {
                    XBaseModel xBaseResultModel = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXOpenPermissionSettingsMethodIDL.XOpenPermissionSettingsResultModel.class));
                    ((AbsXOpenPermissionSettingsMethodIDL.XOpenPermissionSettingsResultModel) xBaseResultModel).setStatus(Intrinsics.areEqual(permissionStatus, "restricted") ? "denied" : permissionStatus);
                    CompletionBlock.Companion.onSuccess(block, (XBaseResultModel) xBaseResultModel, null, 2, null);
                }
                // With the block cleared, a later completion finds null and sends nothing.
                XOpenPermissionSettingsMethod.setCompletionBlock(owner, (CompletionBlock) null);
            } else {
                // Any pause, or a resume with no pause before it, just becomes the recorded event:
                // pause then resume completes the call, while resume then resume does not.
                XOpenPermissionSettingsMethod.setLifeCycleMonitor(owner, event);
            }
        }
    }
}
