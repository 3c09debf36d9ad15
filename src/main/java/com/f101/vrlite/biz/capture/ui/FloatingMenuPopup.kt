/*
 * Shows a full-width popup menu. The init block installs a FloatingMenuView as the content with a
 * transparent background and makes the close area dismiss the popup. bindContent fills in the
 * name, VR id, status and reason, then rebuilds the button list. Each Btn becomes a FlatButton
 * styled by its ButtonStyle, using colors and dimensions resolved once when the popup is built. A
 * button click dismisses the popup only when that Btn's checker reports enabled.
 */
package com.f101.vrlite.biz.capture.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.f101.vrlite.base.uicomponents.button.FlatButton
import com.f101.vrlite.base.uicomponents.button.setDebouncedClickListener
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.biz.capture.CaptureResources
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.f101.vrlite.common.core.util.ResourceUtils

/**
 * 悬浮菜单弹窗
 */
class FloatingMenuPopup(context: Context) : PopupWindow(context) {

    /**
     * Converted to pixels once per popup and shared by every button style: a 1dp stroke and 8dp
     * corners.
     */
    private val strokeWidth = ResourceUtils.dpToPxFloat(1)
    private val cornerRadius = ResourceUtils.dpToPxFloat(8)

    /**
     * All id lookups in init and bindContent go through this view, so its layout must contain
     * every id used here.
     */
    private val floatingMenuView = FloatingMenuView(context)

    /**
     * Colors are resolved when the popup is constructed and reused each time bindContent rebuilds
     * the buttons.
     */
    private val colorDark = ResourceUtils.getColor(CaptureResources.Colors.color_22252A)
    private val colorLight = ResourceUtils.getColor(CaptureResources.Colors.color_F4F5FA)
    private val colorOrange = ResourceUtils.getColor(CaptureResources.Colors.color_FE5500)
    private val colorOrangeDark = ResourceUtils.getColor(CaptureResources.Colors.color_C64200)
    private val colorWhiteAlpha20 = ResourceUtils.getColor(CaptureResources.Colors.color_FFFFFF_20)

    private val colorWhite = ResourceUtils.getColor(CaptureResources.Colors.color_FFFFFF)

    private val colorBlue = ResourceUtils.getColor(CaptureResources.Colors.color_2E49E5)
    private val colorBlueAlpha80 = ResourceUtils.getColor(CaptureResources.Colors.color_243DD0_80)
    private val colorLightAlpha80 = ResourceUtils.getColor(CaptureResources.Colors.color_F4F5FA_80)
    private val colorBlueAlpha50 = ResourceUtils.getColor(CaptureResources.Colors.color_2E49E5_50)
    private val colorLightAlpha50 = ResourceUtils.getColor(CaptureResources.Colors.color_F4F5FA_50)
    private val colorBrightBlue = ResourceUtils.getColor(CaptureResources.Colors.color_336CFF)

    init {
        contentView = floatingMenuView
        // ColorDrawable(0) is fully transparent, so only the menu view's own background shows.
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        floatingMenuView.findViewById<FrameLayout>(CaptureResources.Ids.fl_close).setDebouncedClickListener({
            dismiss()
        })
    }

    /**
     * Builds one menu button. isEnabled comes from btn.enable, the click handler consults
     * btn.clickListener, and the look depends on btn.style.
     */
    private fun createButton(context: Context, btn: Btn): FlatButton {
        return FlatButton(context).apply {
            text = btn.txt
            isEnabled = btn.enable
            setDebouncedClickListener(
                {
                    // The check runs on every click, and false keeps the menu open so the caller
                    // can leave the user on it.
                    if (btn.clickListener.isEnabled()) {
                        dismiss()
                    }
                }, true
            )
            // Only the blue style shows the disabled state through dedicated colors; black and
            // orange fade the whole button instead.
            when (btn.style) {
                Btn.ButtonStyle.BLUE -> styleBlueButton(this)
                Btn.ButtonStyle.BLACK -> styleBlackButton(this, btn.enable)
                Btn.ButtonStyle.ORANGE -> styleOrangeButton(this, btn.enable)
            }
        }
    }

    /**
     * Blue has separate normal, pressed and disabled color pairs for both fill and text, so alpha
     * is left untouched.
     */
    private fun styleBlueButton(button: FlatButton) {
        button.applyStyle(
            colorLight = colorBlue,
            colorPress = colorBlueAlpha80,
            colorDisabled = colorBlueAlpha50,
            colorLightText = colorLight,
            colorPressText = colorLightAlpha80,
            colorDisabledText = colorLightAlpha50,
            strokeColor = colorBrightBlue,
            strokeWidth = strokeWidth,
            cornerRadius = cornerRadius
        )
    }

    /**
     * Black keeps the same colors when pressed and halves the alpha from 1.0 to 0.5 when disabled.
     */
    private fun styleBlackButton(button: FlatButton, enabled: Boolean) {
        button.alpha = if (enabled) 1.0f else 0.5f
        button.applyStyle(
            colorLight = colorDark,
            colorPress = colorDark,
            colorLightText = colorLight,
            colorPressText = colorLight,
            strokeColor = colorWhiteAlpha20,
            strokeWidth = strokeWidth,
            cornerRadius = cornerRadius
        )
    }

    /**
     * Same scheme as black, with an orange fill and a darker orange stroke.
     */
    private fun styleOrangeButton(button: FlatButton, enabled: Boolean) {
        button.alpha = if (enabled) 1.0f else 0.5f
        button.applyStyle(
            colorLight = colorOrange,
            colorPress = colorOrange,
            colorLightText = colorLight,
            colorPressText = colorLight,
            strokeColor = colorOrangeDark,
            strokeWidth = strokeWidth,
            cornerRadius = cornerRadius
        )
    }

    /**
     * 绑定页面内容
     */
    fun bindContent(content: MenuContent) {
        // Safe to call again on the same popup: the texts are overwritten, the copy listener is
        // replaced and the button container is cleared before it is rebuilt.
        floatingMenuView.findViewById<TextView>(CaptureResources.Ids.tv_name).text = content.name
        floatingMenuView.findViewById<TextView>(CaptureResources.Ids.tv_vr_id).text = content.vrID

        // An empty vrID hides the copy icon, so there is nothing to copy.
        floatingMenuView.findViewById<ImageView>(CaptureResources.Ids.iv_copy_vrid).visibility =
            if (content.vrID.isEmpty()) View.GONE else View.VISIBLE

        // The listener captures this content's vrID, and it uses the application context for the
        // clipboard service.
        floatingMenuView.findViewById<ImageView>(CaptureResources.Ids.iv_copy_vrid).setOnClickListener {
            val clipboardManager = AppContextLocator.getAppContext().application
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clipData = ClipData.newPlainText("content", content.vrID)
            clipboardManager.setPrimaryClip(clipData)

            // toast
            val activity = floatingMenuView.context as? Activity ?: return@setOnClickListener
            ToastPresenter.FACTORY.createIconToast(
                activity,
                "复制成功",
            ).show()
        }
        floatingMenuView.findViewById<TextView>(CaptureResources.Ids.tv_status).text = content.status
        // Highlighted status text is orange; all other status text is white.
        floatingMenuView.findViewById<TextView>(CaptureResources.Ids.tv_status).setTextColor(if (content.highlighted) colorOrange else colorWhite)

        floatingMenuView.findViewById<LinearLayout>(CaptureResources.Ids.ll_reason_container).apply {
            // The reason row is hidden for a null, empty or whitespace-only reason. The reason
            // text is still assigned below.
            this.visibility = if (content.reason.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        floatingMenuView.findViewById<TextView>(CaptureResources.Ids.tv_reason).text = content.reason

        floatingMenuView.findViewById<LinearLayout>(CaptureResources.Ids.btns_container).apply {
            // Clearing first keeps repeated binds from stacking up old buttons.
            removeAllViews()
            // Buttons appear in list order, each full width and 36dp tall with a 16dp top margin.
            // For example, three buttons take 3 × (36 + 16) = 156dp.
            content.btns.forEach { btn ->
                addView(
                    createButton(
                        floatingMenuView.findViewById<LinearLayout>(CaptureResources.Ids.btns_container).context,
                        btn
                    ), LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.dpToPx(36)
                    ).apply {
                        topMargin = ResourceUtils.dpToPx(16)
                    }
                )
            }
        }
    }

    /**
     * Input for bindContent. Only reason may be null, and btns may be empty, which leaves no
     * buttons.
     */
    class MenuContent(
        val name: String,
        val vrID: String,
        val status: String,
        val highlighted: Boolean,
        val reason: String?,
        val btns: List<Btn>,
    )

    /**
     * 菜单按钮
     *
     * @property style 按钮样式
     * @property txt 按钮文本
     * @property clickListener 点击校验（不通过时按钮不会关闭菜单）
     * @property enable 是否可用
     */
    data class Btn(
        val style: ButtonStyle,
        val txt: String,
        val clickListener: EnabledChecker,
        val enable: Boolean = true,
    ) {
        /**
         * Picks the styling branch in createButton. BLUE marks the disabled state with colors,
         * while BLACK and ORANGE use 0.5 alpha.
         */
        enum class ButtonStyle {
            BLUE,
            BLACK,
            ORANGE,
        }
    }
}
