/*
 * Tints an Activity's status and navigation bars with a color darkened by a black alpha, lets
 * content draw under the status bar, and offsets it with a top overlay, top padding on the
 * content's children or a one-time top margin on a given view. Icon style is set by reflection on
 * vendor window classes, and any failure there is swallowed. Several steps replace the decor
 * view's systemUiVisibility, so the flags from the last call win.
 */
package com.f101.vrlite.base.uicomponents.screenadapt

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.f101.vrlite.base.uicomponents.R

object StatusBarHelper {
    /**
     * Fixed id on the overlay strip, so later calls find and reuse it instead of adding another.
     */
    private val translucentViewId = R.id.translucent_view

    /**
     * 计算混合颜色
     * @param startColor 起始颜色（RGB）
     * @param endColor 叠加黑色的透明度（alpha）
     * @return 混合后的颜色
     */
    private fun blendColor(startColor: Int, endColor: Int): Int {
        // An endColor of 0 returns startColor untouched, including its own alpha.
        if (endColor == 0) return startColor
        // endColor acts as the alpha of a black layer. Each channel is scaled by 1 - endColor/255
        // and rounded by adding 0.5, and the result is opaque. Example: 0xFF8040 with 128 gives a
        // factor of about 0.498, so the channels become 127, 64 and 32, giving 0xFF7F4020.
        val alpha = 1 - endColor / 255f
        val red = ((startColor shr 16 and 0xFF) * alpha + 0.5).toInt()
        val green = ((startColor shr 8 and 0xFF) * alpha + 0.5).toInt()
        val blue = ((startColor and 0xFF) * alpha + 0.5).toInt()
        return Color.argb(0xFF, red, green, blue)
    }

    /**
     * 应用半透明浮层
     */
    private fun applyTranslucentOverlay(activity: Activity, alpha: Int) {
        // Adds one status-bar-high strip under the content view if none exists; otherwise it shows
        // and recolors the existing strip, so repeated calls never stack overlays.
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        val existingOverlay = contentView.findViewById<View>(translucentViewId)

        if (existingOverlay == null) {
            contentView.addView(createTranslucentView(activity, alpha))
        } else {
            if (existingOverlay.visibility == View.GONE) {
                existingOverlay.visibility = View.VISIBLE
            }
            existingOverlay.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        }
    }

    /**
     * 设置亮色状态栏样式
     */
    private fun applyLightStatusBarStyle(window: Window) {
        // Both vendor calls pass false, clearing their dark-icon flag. On API 23+
        // systemUiVisibility is then set to the layout-fullscreen flag alone, which drops flags
        // set earlier, such as LAYOUT_STABLE.
        setMiuiStatusBarDarkMode(window, false)
        setMeizuStatusBarDarkIcon(window, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 设置MIUI状态栏深色模式
     */
    private fun setMiuiStatusBarDarkMode(window: Window, darkMode: Boolean) {
        try {
            // The flag is a static field, so getInt ignores its receiver. setExtraFlags takes a
            // value and a mask: the flag sets the bit and 0 clears it.
            val clazz = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(clazz)
            val extraFlagField = window.javaClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.invoke(window, if (darkMode) darkModeFlag else 0, darkModeFlag)
        } catch (_: Exception) {
            // 忽略异常
        }
    }

    /**
     * 设置魅族状态栏图标颜色
     */
    private fun setMeizuStatusBarDarkIcon(window: Window, dark: Boolean) {
        try {
            // Sets or clears a hidden bit in the attributes, then assigns the attributes back so
            // the window applies it.
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (dark) value or bit else value and bit.inv()
            meizuFlags.setInt(lp, value)
            window.attributes = lp
        } catch (_: Exception) {
            // 忽略异常
        }
    }

    /**
     * 给根布局添加状态栏高度padding
     */
    private fun applyChildPadding(window: Window) {
        // Only direct ViewGroup children get the status bar height as top padding. Their other
        // padding becomes 0, and a plain View such as the overlay is skipped. Repeating the call
        // sets the same values.
        val contentView = window.findViewById<ViewGroup>(android.R.id.content)
        for (i in 0 until contentView.childCount) {
            val child = contentView.getChildAt(i)
            if (child is ViewGroup) {
                child.setPadding(0, getStatusBarHeight(child.context), 0, 0)
            }
        }
    }

    /**
     * 创建半透明浮层视图
     */
    private fun createTranslucentView(activity: Activity, alpha: Int): View {
        // Full width and exactly one status bar high, carrying translucentViewId so it can be
        // found again.
        val translucentView = View(activity)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            getStatusBarHeight(activity)
        )
        translucentView.layoutParams = params
        translucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        translucentView.id = translucentViewId
        return translucentView
    }

    /**
     * 设置 View 的状态栏防重叠位置
     * @param activity 当前 Activity
     * @param statusBarView 需要偏移的 View（如顶层布局）
     * @param statusBarColor 状态栏颜色
     * @param statusBarAlpha 浮层透明度（0-255）
     */
    fun adjustViewForStatusBar(
        activity: Activity,
        statusBarView: View? = null,
        statusBarColor: Int = 0,
        statusBarAlpha: Int = 0
    ) {
        applyStatusBarMargin(activity, statusBarView, statusBarColor, statusBarAlpha)
    }

    private fun applyStatusBarMargin(
        activity: Activity,
        statusBarView: View?,
        statusBarColor: Int,
        statusBarAlpha: Int
    ) {
        // Nothing happens below KitKat. The bar color is passed with alpha 0, so statusBarColor is
        // used unblended; the dimming comes from the overlay instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
        val window = activity.window
        setStatusBarColorAndLayout(window, statusBarColor, 0)
        applyTranslucentOverlay(activity, statusBarAlpha)
        statusBarView?.let {
            // Tag key -123 marks that the margin was already shifted. With a 16 px top margin and
            // a 72 px status bar, the margin becomes 88 once and stays 88. The layout params must
            // be MarginLayoutParams or the cast throws.
            val hasSetMargin = it.getTag(-123) as Boolean? ?: false
            if (hasSetMargin) {
                return
            }
            val margin = it.layoutParams as ViewGroup.MarginLayoutParams
            margin.setMargins(
                margin.leftMargin,
                margin.topMargin + getStatusBarHeight(activity),
                margin.rightMargin,
                margin.bottomMargin
            )
            it.layoutParams = margin
            it.setTag(-123, true)
        }
    }

    /**
     * 设置透明状态栏颜色并添加 padding
     * @param window 当前窗口
     * @param color 状态栏颜色（支持透明度）
     * @param alpha 浮层透明度（0-255）
     */
    fun setTransparentStatusBarColor(
        window: Window,
        color: Int,
        alpha: Int
    ) {
        applyTransparentStatusBar(window, color, alpha)
    }

    private fun applyTransparentStatusBar(window: Window, color: Int, alpha: Int) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets statusBarColor be drawn; FLAG_TRANSLUCENT_STATUS
        // is cleared because it would override that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.statusBarColor = blendColor(color, alpha)

        }
        // Padding is applied on every API level, even when no color was set.
        applyChildPadding(window)
    }

    /**
     * 设置导航栏颜色
     * @param window 当前窗口
     * @param color 导航栏颜色（支持透明度）
     * @param alpha 浮层透明度（0-255）
     */
    fun setNavigationBarColor(
        window: Window,
        color: Int,
        alpha: Int
    ) {
        applyNavigationBarColor(window, color, alpha)
    }

    private fun applyNavigationBarColor(window: Window, color: Int, alpha: Int) {
        // Uses the same blending as the status bar; below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = blendColor(color, alpha)
        }
    }

    /**
     * 设置状态栏颜色和布局
     * @param window 当前窗口
     * @param statusBarColor 状态栏颜色
     * @param alpha 浮层透明度（0-255）
     */
    private fun setStatusBarColorAndLayout(
        window: Window,
        statusBarColor: Int,
        alpha: Int
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        // Replaces systemUiVisibility with LAYOUT_STABLE and LAYOUT_FULLSCREEN so content lays out
        // behind the bar, losing any earlier flags.
        val finalColor = blendColor(statusBarColor, alpha)
        window.statusBarColor = finalColor
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度（px）
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the framework dimen status_bar_height by name and returns it in pixels.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    fun setLightStatusBar(activity: Activity) {
        val window = activity.window
        applyLightStatusBarStyle(window)
    }

    /**
     * 设置状态栏颜色
     * @param activity 当前Activity
     * @param color 状态栏背景色
     * @param alpha 透明度(0-255)
     */
    fun setStatusBarColor(
        activity: Activity, color: Int, alpha: Int = 0
    ) {
        val window = activity.window
        setupStatusBar(window, color, alpha)
    }

    /**
     * 设置状态栏样式
     * @param window 当前窗口
     * @param statusBarColor 状态栏颜色
     * @param statusBarAlpha 浮层透明度(0-255)
     */
    fun setupStatusBar(window: Window, statusBarColor: Int, statusBarAlpha: Int) {
        // The tint and padding come first, the padding is then reapplied with the same values, and
        // the icon-style step runs last, replacing systemUiVisibility on API 23+.
        setTransparentStatusBarColor(window, statusBarColor, statusBarAlpha)
        applyChildPadding(window)
        applyLightStatusBarStyle(window)
    }

    /**
     * 设置导航栏颜色
     * @param activity 当前Activity
     * @param navigationBarColor 导航栏颜色
     * @param navigationBarAlpha 浮层透明度(0-255)
     */
    fun setNavigationBarColor(
        activity: Activity, navigationBarColor: Int, navigationBarAlpha: Int
    ) {
        val window = activity.window
        setNavigationBarColor(window, navigationBarColor, navigationBarAlpha)
    }
}
