/*
 * Builds a view's rounded background and pressed-state colors from RoundBackground XML attributes
 * or from setter calls. The constructor reads the attributes and resolves missing press colors
 * through applyDefaults, but it draws nothing; updateBackground must be called to apply the state,
 * and each setter calls it again. updateBackground fills the shared normalDrawable and
 * pressDrawable through applyDrawable, wraps them in a RippleDrawable or a StateListDrawable, and
 * sets that as the view background. For a TextView, it also installs a pressed text color.
 */
package com.f101.vrlite.base.uicomponents.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.base.uicomponents.R;

/**
 * 圆角背景的实现
 */
public final class RoundBackgroundHelper {

    /**
     * 作用在哪个控件身上
     */
    @NonNull
    private final View targetView;
    @NonNull
    private final Context context;
    //背景色
    private int backgroundColor;
    // 背景按下变化色
    private int backgroundPressColor;
    //圆角度数
    private int cornerRadius;
    //边框的大小
    private int strokeWidth;
    //边框色
    private int strokeColor;
    // 边框按下变化色
    private int strokePressColor;
    //文本色按下变化色
    private int textPressColor;
    // 最终实现用的
    private final GradientDrawable normalDrawable;
    // 最终实现用的
    private final GradientDrawable pressDrawable;
    //圆角高度的一半
    private boolean radiusHalfHeight;
    //宽高等值
    private boolean widthHeightEqual;
    // 是否支持点击波动效果
    private boolean rippleEnabled;
    //左上
    private int cornerRadiusTopLeft;
    //右上
    private int cornerRadiusTopRight;
    //左下
    private int cornerRadiusBottomLeft;
    //右下
    private int cornerRadiusBottomRight;

    /**
     * Reused buffer for per-corner radii, overwritten on each applyDrawable call: x and y radius
     * pairs in top-left, top-right, bottom-right, bottom-left order.
     */
    private final float[] radii = new float[8];

    public static final Companion Companion = new Companion();




    /**
     * targetView must be assigned before readAttributes, because applyDefaults inspects it for
     * text colors.
     */
    public RoundBackgroundHelper(@NonNull View view, @NonNull Context context, @Nullable AttributeSet attrs) {
        this.targetView = view;
        this.context = context;
        normalDrawable = new GradientDrawable();
        pressDrawable = new GradientDrawable();
        readAttributes(this.context, attrs);
    }


    // dp 转 px
    private int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 3 dp gives
        // 4.5 + 0.5 = 5 px; at density 2, 10 dp gives 20 px.
        return (int) (dp * scale + 0.5f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ColorStateList createColorStateList(int normal, int pressed) {
        // Pressed, focused and activated all map to the pressed color. The first matching entry
        // wins, so the empty state set must stay last, where it catches every other state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{},
        };
        int[] colors = new int[]{
                pressed,
                pressed,
                pressed,
                normal
        };
        return new ColorStateList(states, colors);
    }

    /**
     * 首次将属性文件读出来
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The -1 defaults on the three press colors mark them as unset for applyDefaults;
            // rippleEnabled defaults to true, and every other field defaults to 0 or false.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundBackground);
            backgroundColor = typedArray.getColor(R.styleable.RoundBackground_rv_backgroundColor, 0);
            backgroundPressColor = typedArray.getColor(R.styleable.RoundBackground_rv_backgroundPressColor, -1);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundBackground_rv_cornerRadius, 0);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundBackground_rv_strokeWidth, 0);
            strokeColor = typedArray.getColor(R.styleable.RoundBackground_rv_strokeColor, 0);
            strokePressColor = typedArray.getColor(R.styleable.RoundBackground_rv_strokePressColor, -1);
            textPressColor = typedArray.getColor(R.styleable.RoundBackground_rv_textPressColor, -1);
            // radiusHalfHeight and widthHeightEqual are only stored here and reported by their
            // getters.
            radiusHalfHeight = typedArray.getBoolean(R.styleable.RoundBackground_rv_isRadiusHalfHeight, false);
            widthHeightEqual = typedArray.getBoolean(R.styleable.RoundBackground_rv_isWidthHeightEqual, false);
            cornerRadiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.RoundBackground_rv_cornerRadius_TL, 0);
            cornerRadiusTopRight = typedArray.getDimensionPixelSize(R.styleable.RoundBackground_rv_cornerRadius_TR, 0);
            cornerRadiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.RoundBackground_rv_cornerRadius_BL, 0);
            cornerRadiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.RoundBackground_rv_cornerRadius_BR, 0);
            rippleEnabled = typedArray.getBoolean(R.styleable.RoundBackground_rv_isRippleEnable, true);
            // Must run after every read, because it resolves the -1 markers. Without attrs the
            // press colors are marked unset below and it runs there too.
            applyDefaults();
            // Recycling releases the TypedArray, so all reads must happen above this line.
            typedArray.recycle();
        } else {
            backgroundPressColor = -1;
            strokePressColor = -1;
            textPressColor = -1;
            applyDefaults();
        }
    }

    /**
     * 应用圆角样式
     * @param drawable
     * @param backgroundColor
     * @param strokeColor
     */
    private void applyDrawable(GradientDrawable drawable, int backgroundColor, int strokeColor) {
        drawable.setColor(backgroundColor);
        // Any corner above 0 switches to per-corner mode, where unset corners stay square;
        // otherwise cornerRadius rounds all four. Example: top-left 8 and the rest 0 give radii
        // {8,8,0,0,0,0,0,0}.
        if ((cornerRadiusTopLeft > 0 || cornerRadiusTopRight > 0 || cornerRadiusBottomRight > 0 || cornerRadiusBottomLeft > 0)) {
            radii[0] = cornerRadiusTopLeft;
            radii[1] = cornerRadiusTopLeft;

            radii[2] = cornerRadiusTopRight;
            radii[3] = cornerRadiusTopRight;

            radii[4] = cornerRadiusBottomRight;
            radii[5] = cornerRadiusBottomRight;

            radii[6] = cornerRadiusBottomLeft;
            radii[7] = cornerRadiusBottomLeft;

            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }

        // The stroke is set in both radius modes, with the same width for the normal and pressed
        // drawables.
        drawable.setStroke(strokeWidth, strokeColor);
    }

    private void applyDefaults() {
        // Unset press colors fall back to their normal colors, so pressing changes nothing unless
        // a press color was given.
        if (backgroundPressColor == -1) {
            backgroundPressColor = backgroundColor;
        }

        if (strokePressColor == -1) {
            strokePressColor = strokeColor;
        }

        // For text, the fallback is the view's current default text color, or Integer.MAX_VALUE
        // when the view is not a TextView; updateBackground takes MAX_VALUE to mean no text color
        // to apply.
        if (textPressColor == -1) {
            TextView v = targetView instanceof TextView ? (TextView) targetView : null;
            ColorStateList defaultColorStateList = v == null ? null : v.getTextColors();

            //如果没有定义字体按原色显示，和上一句处理保持一致
            int defaultColor = defaultColorStateList == null ? Integer.MAX_VALUE : defaultColorStateList.getDefaultColor();

            textPressColor = defaultColor;
        }
    }

    public final void setCornerRadius(int cornerRadius) {
        // Takes dp and stores px, unlike the per-corner setters, which store their argument as is.
        this.cornerRadius = dpToPx(cornerRadius);
        updateBackground();
    }

    public final boolean isRadiusHalfHeight() {
        return this.radiusHalfHeight;
    }

    /**
     * 设置文本按下的颜色
     *
     * @param textPressColor
     */
    public final void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
        updateBackground();
    }

    public final boolean isWidthHeightEqual() {
        return this.widthHeightEqual;
    }

    /**
     * 更新背景的具体实现
     */
    public final void updateBackground() {
        StateListDrawable backgroundDrawable = new StateListDrawable();
        Drawable itemDrawable = backgroundDrawable;
        // Ripple path: press feedback comes from a ripple tinted with backgroundPressColor over
        // normalDrawable, with no mask; pressDrawable and strokePressColor are not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && rippleEnabled) {
            applyDrawable(normalDrawable, backgroundColor, strokeColor);
            ColorStateList colorStateList = createColorStateList(backgroundColor, backgroundPressColor);
            itemDrawable = new RippleDrawable(colorStateList, normalDrawable, null);
            targetView.setBackground(itemDrawable);
        } else {

            applyDrawable(normalDrawable, backgroundColor, strokeColor);
            // The normal drawable is bound to the not-pressed state. A pressed drawable is added
            // only if either press color differs from Integer.MAX_VALUE, and a press color equal
            // to MAX_VALUE falls back to its normal color.
            backgroundDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

            if (backgroundPressColor != Integer.MAX_VALUE || strokePressColor != Integer.MAX_VALUE) {
                applyDrawable(pressDrawable, backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : backgroundPressColor,
                        strokePressColor == Integer.MAX_VALUE ? strokeColor : strokePressColor);
                backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
            }

            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                targetView.setBackgroundDrawable(itemDrawable);
            } else {
                targetView.setBackground(itemDrawable);
            }


        }
        // 将默认的文本颜色和设置的文本选中色设置
        if (targetView instanceof TextView && textPressColor != Integer.MAX_VALUE) {
            // Text colors become two states: not pressed keeps the view's current default color,
            // and pressed uses textPressColor.
            TextView v = ((TextView) targetView);
            ColorStateList defaultColorStateList = v.getTextColors();
            ColorStateList textColorStateList = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
                    new int[]{defaultColorStateList.getDefaultColor(), textPressColor});
            ((TextView) targetView).setTextColor(textColorStateList);
        }
    }

    /**
     * 设置左下圆角值
     * @param cornerRadiusBottomLeft
     */
    public final void setCornerRadiusBottomLeft(int cornerRadiusBottomLeft) {
        // Stored without dp conversion, then redrawn at once.
        this.cornerRadiusBottomLeft = cornerRadiusBottomLeft;
        updateBackground();
    }

    public final void setCornerRadiusBottomRight(int cornerRadiusBottomRight) {
        this.cornerRadiusBottomRight = cornerRadiusBottomRight;
        updateBackground();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
