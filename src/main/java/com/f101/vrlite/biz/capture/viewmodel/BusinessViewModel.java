/*
 * Takes the capture flow's business events and runs each one in a coroutine on the view model
 * scope. A submitted VR goes to afterVrSubmitted, and a routing request goes to
 * RouteToXingFuKeAppAction. The nested Route type builds deep-link URIs from a source tag, a hash
 * derived from the uid and the VR id, then wraps them in ACTION_VIEW intents. Static accessors let
 * outside code reach the private repository and the install check.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import com.f101.vrlite.base.components.AsyncHelper;
import com.f101.vrlite.base.components.mvi.BaseViewModel;
import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.capture.contract.BusinessContract;
import com.f101.vrlite.biz.capture.store.CaptureStateRepository;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.ss.android.agilelogger.ALog;

/**
 * BusinessViewModel的主要作用是处理复杂的和跟业务较为密切的逻辑。例如录制提交VR素材之后的逻辑：跳转到VRLite管理或者跳转到VRLite发布。
 */
public final class BusinessViewModel
        extends BaseViewModel<ViewState, BusinessContract.BusinessEvent, ViewEffect> {

    /**
     * Wraps one immutable deep-link Uri; because the constructor is private, instances come only
     * from the Companion factories.
     */
    public static final class Route {
        public static final Companion Companion = new Companion();

        private final Uri uri;

        private Route(Uri uri) {
            this.uri = uri;
        }

        /**
         * Both factories read the current uid at call time, so the hash matches whoever is logged
         * in when the route is built.
         */
        public static Route publishedRoute(String vrId) {
            return Companion.createPublishRoute(vrId);
        }

        public static Route unpublishedRoute(String vrId) {
            return Companion.createManagerRoute(vrId);
        }

        /**
         * Builds a new intent on every call with no component set, so the system picks the handler
         * that matches the URI.
         */
        public Intent toIntent() {
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        public static final class Companion {
            private Companion() {
            }

            public final Route createPublishRoute(String vrId) {
                long uid = UserInfoLocator.getUserInfo().getUid();
                String strUid;
                // A uid of 0 goes into the hash parameter as the plain string "0"; any other uid
                // is passed through Md5Utils.md5Hex first.
                if (uid == 0) {
                    strUid = String.valueOf(uid);
                } else {
                    strUid = com.bytedance.sdk.account.utils.Md5Utils.md5Hex(String.valueOf(uid));
                }
                // Example: uid 0 and vrId "abc" give lite_vr_publish?from=vrlite&hash=0&vr_id=abc;
                // appendQueryParameter encodes values, so a vrId containing & stays inside its own
                // parameter.
                Uri uri = Uri.parse("snssdk1488://lite_vr_publish").buildUpon()
                        .appendQueryParameter("from", "vrlite")
                        .appendQueryParameter("hash", strUid)
                        .appendQueryParameter("vr_id", vrId)
                        .build();
                return new Route(uri);
            }

            public final Route createManagerRoute(String vrId) {
                long uid = UserInfoLocator.getUserInfo().getUid();
                String strUid;
                // Same uid-to-hash rule as createPublishRoute, so a change to the hash must be
                // made in both factories.
                if (uid == 0) {
                    strUid = String.valueOf(uid);
                } else {
                    strUid = com.bytedance.sdk.account.utils.Md5Utils.md5Hex(String.valueOf(uid));
                }

                Uri uri = Uri.parse("snssdk1488://vr_manager").buildUpon()
                        .appendQueryParameter("from", "vrlite")
                        .appendQueryParameter("hash", strUid)
                        .appendQueryParameter("vr_id", vrId)
                        .build();
                return new Route(uri);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Created once per view model in the constructor and never reassigned.
     */
    private final CaptureStateRepository helper;

    public BusinessViewModel() {
        this.helper = new CaptureStateRepository();
    }

    /**
     * Gives code outside the class the private repository; model must be non-null.
     */
    public static CaptureStateRepository getHelper(BusinessViewModel model) {
        return model.helper;
    }

    /**
     * 录制提交上传VR之后逻辑: 跳转到VR管理或者VR发布
     *
     * @param event VR提交事件
     */
    private void submitVr(BusinessContract.BusinessEvent.VrSubmitted event) {
        // The coroutine is bound to viewModelScope and is cancelled when the view model is
        // cleared; submitVr returns without waiting for it.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> AfterVrSubmittedCoroutineKt.afterVrSubmitted(this, event, c));
    }

    private void routeToXingFuKeApp(BusinessContract.BusinessEvent.RouteToXingFuKeApp event) {
        // Each event gets a fresh action object, whose run receives the coroutine continuation c.
        AsyncHelper.launch(ViewModelKt.getViewModelScope(this), (scope, c) -> new RouteToXingFuKeAppAction(this, event).run(c));
    }

    private boolean isXingFuKeInstalled(Context context) {
        boolean result = false;

        //检查幸福客app是否存在
        try {
            // If getPackageInfo throws, for example because the package is absent, the catch logs
            // it and false is returned.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.f101.android", 0);
            ALog.i("BusinessViewModel", "幸福客版本 = " + packageInfo.versionCode);
            // Reached only after getPackageInfo returned without throwing.
            result = true;
        } catch (Throwable e) {
            ALog.e("BusinessViewModel", "", e);
        }
        return result;
    }

    public static boolean checkXingFuKeInstalled(BusinessViewModel model, Context context) {
        return model.isXingFuKeInstalled(context);
    }

    @Override
    protected void handleEvent(BusinessContract.BusinessEvent event) {
        // Events of any other type match neither branch and are ignored.
        if (event instanceof BusinessContract.BusinessEvent.VrSubmitted) {
            this.submitVr((BusinessContract.BusinessEvent.VrSubmitted) event);
        } else if (event instanceof BusinessContract.BusinessEvent.RouteToXingFuKeApp) {
            this.routeToXingFuKeApp((BusinessContract.BusinessEvent.RouteToXingFuKeApp) event);
        }
    }

    @Override
    public ViewState createInitialState() {
        // An empty anonymous state: this view model carries no UI state, only background work.
        return new ViewState() {
        };
    }
}
