/*
 * Shows toasts built from a ToastConfig. show() creates a Toast, inflates and fills the layout for
 * the config's type, appends it to this instance's queue and calls showNext when nothing is
 * running; showNext shows the head and reposts itself on the Handler after the mapped duration
 * until the queue is empty. The queue, Handler and isShowing flag belong to each presenter, so
 * separate presenters do not wait for each other. The nested factory turns short calls and
 * mask-based defaults into ToastConfig.FACTORY configs.
 */
package com.f101.vrlite.base.uicomponents.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.f101.vrlite.base.uicomponents.R;
import com.f101.vrlite.common.core.util.ResourceUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class ToastPresenter {

    /**
     * Shared factory; each of its create methods returns a new presenter with its own queue.
     */
    public static final ToastPresenter.ToastPresenterFactory FACTORY = new ToastPresenterFactory((DefaultConstructorMarker)null);

    private final ToastConfig config;

    /**
     * new Handler() binds to the constructing thread's Looper, so the presenter must be built on a
     * thread that has one, and showNext runs there.
     */
    private final Handler handler;

    /**
     * Gap between queued toasts in ms: LENGTH_SHORT gives 2000, LENGTH_LONG or any other value
     * gives 3500.
     */
    private final int duration;

    /**
     * FIFO of toasts built by show() but not yet shown.
     */
    private final ArrayList<Toast> toastList;

    /**
     * Holds the toast built by the latest show(); replaced on each call.
     */
    private Toast toastShow;

    /**
     * True from the first showNext until a later one finds the queue empty, one gap after the last
     * toast was shown.
     */
    private boolean isShowing;

    public ToastPresenter(ToastConfig toast) {
        this.config = toast;
        this.handler = new Handler();
        this.duration = this.config.getDuration() == Toast.LENGTH_SHORT ? 2000 : 3500;
        this.toastList = new ArrayList<>();
    }

    public final void show() {
        // A fresh Toast per call, so calling show() twice on one presenter queues two copies.
        this.toastShow = new Toast(this.config.getContext());
        LayoutInflater inflater = LayoutInflater.from(this.config.getContext());
        this.toastShow.setGravity(this.config.getGravity(), this.config.getXOffset(), this.config.getYOffset());

        View view;
        TextView tv;
        ImageView iv;
        switch (this.config.getType()) {
            case IMAGEVIEW:
                view = inflater.inflate(R.layout.ui_components_toast_layout_iv, null);
                tv = view.findViewById(R.id.toast_iv_text);
                tv.setText(this.config.getMessage());
                this.toastShow.setView(view);
                iv = view.findViewById(R.id.toast_iv_image);
                // An explicit iconResId wins; otherwise SUCCESS shows ui_components_icon_right,
                // and FAIL or a null status shows ui_components_icon_close.
                if (this.config.getIconResId() != null) {
                    iv.setImageDrawable(ResourceUtils.getDrawable(this.config.getIconResId()));
                } else if (this.config.getStatus() == ToastStatus.SUCCESS) {
                    iv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ui_components_icon_right));
                } else {
                    iv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ui_components_icon_close));
                }
                break;
            case TEXTVIEW:
                view = inflater.inflate(R.layout.ui_components_toast_layout_tv, null);
                tv = view.findViewById(R.id.toast_tv_text);
                tv.setText(this.config.getMessage());
                this.toastShow.setView(view);
                break;
            case CUSTOMVIEW:
                // A layout resource id beats a ready View; with neither, no view is set.
                if (this.config.getCustomViewResId() != null) {
                    view = inflater.inflate(this.config.getCustomViewResId(), null);
                    this.toastShow.setView(view);
                } else if (this.config.getCustomView() != null) {
                    this.toastShow.setView(this.config.getCustomView());
                }
                break;
            case LOTTIEVIEW:
                view = inflater.inflate(R.layout.ui_components_toast_layout_lv, null);
                TextView tvText = view.findViewById(R.id.toast_lv_text);
                tvText.setText(this.config.getMessage());
                this.toastShow.setView(view);
                LottieAnimationView lvAnimation = view.findViewById(R.id.toast_lv_animation);
                // A raw resource id beats an asset name; repeatLottie then loops it forever,
                // otherwise the view's own repeat count stays. As the last case it needs no break.
                if (this.config.getLottieResId() != null) {
                    lvAnimation.setAnimation(this.config.getLottieResId().intValue());
                } else if (this.config.getLottieAsset() != null) {
                    lvAnimation.setAnimation(this.config.getLottieAsset());
                }
                if (this.config.isRepeatLottie()) {
                    lvAnimation.setRepeatCount(LottieDrawable.INFINITE);
                }
        }

        // The Toast keeps the raw config duration, while the queue gap uses the mapped millisecond
        // value.
        this.toastShow.setDuration(this.config.getDuration());
        this.toastList.add(this.toastShow);
        // When busy, the already posted runnable picks this toast up: three quick show() calls
        // with LENGTH_SHORT appear at 0, 2000 and 4000 ms, and isShowing turns false at 6000 ms.
        if (!this.isShowing) {
            this.showNext();
        }

    }

    // Shows queued toasts one after another, waiting one toast duration between them
    private final void showNext() {
        if (this.toastList.size() > 0) {
            this.isShowing = true;
            final Toast nextToastShow = this.toastList.get(0);
            this.toastList.remove(0);
            nextToastShow.show();
            // The posted runnable keeps this presenter alive until the queue drains.
            this.handler.postDelayed(new Runnable() {
                public final void run() {
                    ToastPresenter.this.showNext();
                }
            }, (long)this.duration);
        } else {
            this.isShowing = false;
        }
    }

    public static final class ToastPresenterFactory {
        private ToastPresenterFactory() {
        }

        public ToastPresenterFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each mask bit replaces one argument: 4 sets duration to LENGTH_SHORT, 8 gravity to
         * CENTER, 16 xOffset and 32 yOffset to 0; mask 12 keeps only the offsets given. The last
         * parameter is ignored.
         */
        public static ToastPresenter createTextToast$default(ToastPresenterFactory factory, Context context, String message, int duration, int gravity, int xOffset, int yOffset, int mask, Object unused) {
            if ((mask & 4) != 0) {
                duration = Toast.LENGTH_SHORT;
            }

            if ((mask & 8) != 0) {
                gravity = Gravity.CENTER;
            }

            if ((mask & 16) != 0) {
                xOffset = 0;
            }

            if ((mask & 32) != 0) {
                yOffset = 0;
            }

            return factory.createTextToast(context, message, duration, gravity, xOffset, yOffset);
        }

        /** Short, centred text toast (the defaults of createTextToast$default). */
        public final ToastPresenter createTextToast(Context context, String message) {
            return createTextToast(context, message, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        public final ToastPresenter createTextToast(Context context, String message, int duration, int gravity, int xOffset, int yOffset) {
            // Builds a new presenter each call, so toasts from separate calls are not queued
            // against each other.
            return new ToastPresenter(ToastConfig.FACTORY.createTextConfig(context, message, duration, gravity, xOffset, yOffset));
        }

        /**
         * Bits 4, 8, 16, 32, 64 and 128 reset duration, status, iconResId, gravity, xOffset and
         * yOffset to LENGTH_SHORT, SUCCESS, null, CENTER, 0 and 0; mask 248 keeps only the
         * caller's duration.
         */
        public static ToastPresenter createIconToast$default(ToastPresenterFactory factory, Context context, String message, int duration, ToastStatus status, Integer iconResId, int gravity, int xOffset, int yOffset, int mask, Object unused) {
            if ((mask & 4) != 0) {
                duration = Toast.LENGTH_SHORT;
            }

            if ((mask & 8) != 0) {
                status = ToastStatus.SUCCESS;
            }

            if ((mask & 16) != 0) {
                iconResId = null;
            }

            if ((mask & 32) != 0) {
                gravity = Gravity.CENTER;
            }

            if ((mask & 64) != 0) {
                xOffset = 0;
            }

            if ((mask & 128) != 0) {
                yOffset = 0;
            }

            return factory.createIconToast(context, message, duration, status, iconResId, gravity, xOffset, yOffset);
        }

        /** Short, centred icon toast with the SUCCESS icon (the defaults of createIconToast$default). */
        public final ToastPresenter createIconToast(Context context, String message) {
            return createIconToast(context, message, ToastStatus.SUCCESS);
        }

        /** Short, centred icon toast with the icon of status. */
        public final ToastPresenter createIconToast(Context context, String message, ToastStatus status) {
            return createIconToast(context, message, Toast.LENGTH_SHORT, status, null, Gravity.CENTER, 0, 0);
        }

        public final ToastPresenter createIconToast(Context context, String message, int duration, ToastStatus status, Integer iconResId, int gravity, int xOffset, int yOffset) {
            // Goes through createIconConfig, so status and iconResId pass through unchanged, null
            // included.
            return new ToastPresenter(ToastConfig.FACTORY.createIconConfig(context, message, duration, status, iconResId, gravity, xOffset, yOffset));
        }
    }
}
