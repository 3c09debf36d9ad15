/*
 * Immutable settings for one toast, read by ToastPresenter.show to pick a layout and fill it.
 * ToastConfigFactory builds text and icon configs through the mask constructor, which swaps
 * defaulted arguments in before the private constructor stores them.
 */
package com.f101.vrlite.base.uicomponents.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToastConfig {

    /**
     * Shared factory; the marker argument only selects the public constructor.
     */
    public static final ToastConfigFactory FACTORY = new ToastConfigFactory((DefaultConstructorMarker)null);

    private final Context context;

    private final String message;

    /**
     * Raw Toast duration constant; the presenter also maps LENGTH_SHORT to a 2000 ms queue gap and
     * any other value to 3500 ms.
     */
    private final int duration;

    /**
     * When non-null, overrides the status-based icon of an IMAGEVIEW toast.
     */
    private final Integer iconResId;

    private final ToastType type;

    /**
     * Only consulted when iconResId is null: SUCCESS picks ui_components_icon_right, FAIL or null
     * picks ui_components_icon_close.
     */
    private final ToastStatus status;

    /**
     * For CUSTOMVIEW, a layout resource id here wins over customView; with both null the toast
     * gets no view.
     */
    private final Integer customViewResId;

    private final View customView;

    /**
     * For LOTTIEVIEW, a raw resource id here wins over lottieAsset.
     */
    private final Integer lottieResId;

    private final String lottieAsset;

    /**
     * True makes the animation loop forever; both factory masks force it to true.
     */
    private final boolean repeatLottie;

    /**
     * Gravity and the two offsets go straight to Toast.setGravity.
     */
    private final int gravity;

    private final int xOffset;

    private final int yOffset;

    /**
     * Stores every argument as given, with no null or range checks.
     */
    private ToastConfig(Context context, String message, int duration, Integer iconResId, ToastType type, ToastStatus status, Integer customViewResId, View customView, Integer lottieResId, String lottieAsset, boolean repeatLottie, int gravity, int xOffset, int yOffset) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.iconResId = iconResId;
        this.type = type;
        this.status = status;
        this.customViewResId = customViewResId;
        this.customView = customView;
        this.lottieResId = lottieResId;
        this.lottieAsset = lottieAsset;
        this.repeatLottie = repeatLottie;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    // Each set bit of mask replaces the matching argument with its default value
    ToastConfig(Context context, String message, int duration, Integer iconResId, ToastType type, ToastStatus status, Integer customViewResId, View customView, Integer lottieResId, String lottieAsset, boolean repeatLottie, int gravity, int xOffset, int yOffset, int mask, DefaultConstructorMarker $constructor_marker) {
        this(context, message, duration, (mask & 8) != 0 ? (Integer)null : iconResId, type, (mask & 32) != 0 ? ToastStatus.SUCCESS : status, (mask & 64) != 0 ? (Integer)null : customViewResId, (mask & 128) != 0 ? (View)null : customView, (mask & 256) != 0 ? (Integer)null : lottieResId, (mask & 512) != 0 ? (String)null : lottieAsset, (mask & 1024) != 0 ? true : repeatLottie, (mask & 2048) != 0 ? Gravity.CENTER : gravity, (mask & 4096) != 0 ? 0 : xOffset, (mask & 8192) != 0 ? 0 : yOffset);
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final Integer getIconResId() {
        return this.iconResId;
    }

    public final ToastType getType() {
        return this.type;
    }

    public final ToastStatus getStatus() {
        return this.status;
    }

    public final Integer getCustomViewResId() {
        return this.customViewResId;
    }

    public final View getCustomView() {
        return this.customView;
    }

    public final Integer getLottieResId() {
        return this.lottieResId;
    }

    public final String getLottieAsset() {
        return this.lottieAsset;
    }

    public final boolean isRepeatLottie() {
        return this.repeatLottie;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final int getXOffset() {
        return this.xOffset;
    }

    public final int getYOffset() {
        return this.yOffset;
    }

    public static final class ToastConfigFactory {
        private ToastConfigFactory() {
        }

        public ToastConfigFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ToastConfig createTextConfig(Context context, String message, int duration, int gravity, int xOffset, int yOffset) {
            // Mask 2024 = 8+32+64+128+256+512+1024 nulls the icon, custom view and Lottie fields,
            // sets status SUCCESS and repeatLottie true despite the false passed, and keeps
            // gravity and offsets since bits 2048, 4096 and 8192 are clear.
            return new ToastConfig(context, message, duration, (Integer)null, ToastType.TEXTVIEW, (ToastStatus)null, (Integer)null, (View)null, (Integer)null, (String)null, false, gravity, xOffset, yOffset, 2024, (DefaultConstructorMarker)null);
        }

        public final ToastConfig createIconConfig(Context context, String message, int duration, ToastStatus status, Integer iconResId, int gravity, int xOffset, int yOffset) {
            // Mask 1984 = 64+128+256+512+1024 keeps the caller's iconResId and status, so a null
            // status stays null, clears custom view and Lottie fields and sets repeatLottie true.
            return new ToastConfig(context, message, duration, iconResId, ToastType.IMAGEVIEW, status, (Integer)null, (View)null, (Integer)null, (String)null, false, gravity, xOffset, yOffset, 1984, (DefaultConstructorMarker)null);
        }
    }
}
