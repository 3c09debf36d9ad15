/*
 * Bottom sheet that shows details of the connected panorama camera: model, business model, minimum
 * supported version, serial number and firmware version. It gets the camera controller from
 * PanoramaCameraViewModel, created lazily with a store from ActivityViewModelStoreProvider. It
 * fills the text views once in initViews, and any null value is shown as 未知. Without a controller,
 * every view keeps its inflated content.
 */
package com.f101.vrlite.biz.capture.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.f101.vrlite.base.uicomponents.widget.SlideMargin12BottomSheetFragment;
import com.f101.vrlite.biz.capture.CaptureResources.CaptureIds;
import com.f101.vrlite.biz.capture.CaptureResources.CaptureLayout;
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel;
import com.f101.vrlite.common.settings.VrLiteSettingsHolder;
import com.bravador.components.base.api.PanoramaCamera;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CameraInfoBottomSheet extends SlideMargin12BottomSheetFragment {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call creates a new sheet tagged with the class name; nothing checks whether one is
         * already showing.
         */
        public final void show(FragmentActivity activity) {
            CameraInfoBottomSheet bottomSheet = new CameraInfoBottomSheet();
            bottomSheet.show(activity.getSupportFragmentManager(), CameraInfoBottomSheet.class.getName());
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut so Java callers can open the sheet without going through Companion.
     */
    public static void show(FragmentActivity activity) {
        Companion.show(activity);
    }
    private final Lazy panoramaCameraViewModelDelegate;

    public CameraInfoBottomSheet() {
        Fragment fragment = this;
        Function0 extrasProducer = null;
        // The view model is not created until first access. The store comes from
        // ActivityViewModelStoreProvider built on this fragment, and a null extras producer means
        // the default creation extras are used.
        panoramaCameraViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(PanoramaCameraViewModel.class), new ActivityViewModelStoreProvider(fragment), extrasProducer);
    }

    private PanoramaCameraViewModel getPanoramaCameraViewModel() {
        return (PanoramaCameraViewModel) panoramaCameraViewModelDelegate.getValue();
    }

    @Override
    protected int getLayoutId() {
        return CaptureLayout.capture_bottom_sheet_camera_info;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        PanoramaCamera cameraController = getPanoramaCameraViewModel().getCameraController();
        // With no controller the whole block is skipped, so no field is filled in.
        if (cameraController != null) {
            TextView textView = (TextView) getView().findViewById(CaptureIds.tv_model);
            String model = cameraController.getModel();
            if (model == null) {
                model = "未知";
            }
            textView.setText(model);
            TextView minVersionView = (TextView) getView().findViewById(CaptureIds.tv_min_support_version);
            // The minimum-version map is keyed by the business model, not the display model. A key
            // absent from the map gives null, which is shown as 未知 on the next line.
            String str = (String) VrLiteSettingsHolder.INSTANCE.getCameraConfig().getMinSupportVersion().get(cameraController.getModelForBiz());
            // The label prefix is joined to the value by stringPlus; for example, a value of 2.1
            // shows as 最低版本支持：2.1.
            minVersionView.setText(Intrinsics.stringPlus("最低版本支持：", str != null ? str : "未知"));
            TextView textView3 = (TextView) getView().findViewById(CaptureIds.tv_model_for_biz);
            String modelForBiz = cameraController.getModelForBiz();
            if (modelForBiz == null) {
                modelForBiz = "未知";
            }
            textView3.setText(modelForBiz);
            TextView textView4 = (TextView) getView().findViewById(CaptureIds.tv_serial_number);
            String serialNumber = cameraController.getSerialNumber();
            if (serialNumber == null) {
                serialNumber = "未知";
            }
            // The serial number and firmware version get prefixed labels. The two model fields
            // above are shown as bare values.
            textView4.setText(Intrinsics.stringPlus("序列号：", serialNumber));
            TextView textView5 = (TextView) getView().findViewById(CaptureIds.tv_firmware_version);
            String firmwareVersion = cameraController.getFirmwareVersion();
            if (firmwareVersion == null) {
                firmwareVersion = "未知";
            }
            textView5.setText(Intrinsics.stringPlus("固件版本：", firmwareVersion));
        }
    }
}
