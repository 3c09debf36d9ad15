/*
 * Checks the base UI components on a running activity. It covers the custom AlertDialog's title,
 * content and button behaviour, the loading dialog shown and hidden through the base activity, and
 * text and icon toasts. Dialogs and toasts are reached through Robolectric shadows and read by
 * view id from the uicomponents layouts. The builder and action lambdas are Kotlin functions, so
 * from Java they return Unit.INSTANCE.
 */
package com.f101.vrlite.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.f101.vrlite.base.components.loading.LoadingDialog;
import com.f101.vrlite.base.uicomponents.R;
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.base.uicomponents.toast.ToastStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class BaseUiTest {

    /**
     * Finds a view of the dialog by id and reads its text; the id must name a TextView in that
     * dialog's layout.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertLoadingAndToastShowOnABaseScreenAndTheAlertButtonsCallBack() {
        // CounterActivity is the BaseActivity declared in MviTest, and it supplies showLoading,
        // hideLoading and showToast.
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        AlertDialog alert = AlertDialog.create(activity, builder -> {
            builder.setTitle("删除项目");
            builder.setContent("删除后无法恢复");
            builder.setPositiveText("删除");
            builder.setPositiveAction(dialog -> {
                clicks.add("positive");
                return Unit.INSTANCE;
            });
            builder.setNegativeText("取消");
            return Unit.INSTANCE;
        });
        alert.show();
        assertEquals("删除项目", text(alert, R.id.tv_title));
        assertEquals("删除后无法恢复", text(alert, R.id.tv_content));

        // With an action the positive button only calls back; without one the negative dismisses.
        alert.findViewById(R.id.button_positive).performClick();
        assertEquals(1, clicks.size());
        // The dialog is still showing after the positive click, since the given action only
        // records the click.
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.button_negative).performClick();
        assertFalse(alert.isShowing());

        // The loading dialog is taken as the latest shown dialog and must be a LoadingDialog
        // showing the message.
        activity.showLoading("上传中");
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals("上传中", text(loading, R.id.tv_msg));
        activity.hideLoading();
        assertFalse(loading.isShowing());
        activity.showToast("已保存");
        // The base activity's toast uses the text-toast layout (toast_tv_text); the icon toast
        // below uses toast_iv_text.
        assertEquals("已保存", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_text)).getText().toString());

        // An alert without button texts hides both buttons.
        AlertDialog bare = AlertDialog.create(activity, builder -> Unit.INSTANCE);
        assertEquals(View.GONE, bare.findViewById(R.id.button_positive).getVisibility());
    }

    @Test
    public void toastsShowTheirTextOneAfterAnother() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToastPresenter presenter = ToastPresenter.FACTORY.createIconToast(activity, "上传失败", ToastStatus.FAIL);
        presenter.show();
        assertEquals("上传失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_iv_text)).getText().toString());

        // A second toast of the same presenter waits for the first one's 2 s (short duration).
        presenter.show();
        // The second show is queued, so the shown count is still 1.
        assertEquals(1, ShadowToast.shownToastCount());
        // Advancing the main looper 2 s ends the first toast's short duration and lets the queued
        // one show, bringing the count to 2.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ShadowToast.shownToastCount());

        ToastPresenter.FACTORY.createTextToast(activity, "已复制到剪切板").show();
        assertEquals("已复制到剪切板", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_text)).getText().toString());
    }
}
