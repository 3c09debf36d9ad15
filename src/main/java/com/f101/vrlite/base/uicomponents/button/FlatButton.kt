/*
 * Builds the button's look in code: a StateListDrawable background and a ColorStateList text
 * colour, each with three entries chosen by the view's enabled and pressed states. The init block
 * centres the text and makes the view clickable, so it gets pressed states even without a
 * listener.
 */
package com.f101.vrlite.base.uicomponents.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A flat button: a rounded, stroked background and text, each with a normal, pressed and disabled
 * colour set by applyStyle.
 */
class FlatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }

    /** Disabled colours default to the normal ones; no stroke and square corners by default. */
    fun applyStyle(
        colorLight: Int,
        colorPress: Int,
        colorDisabled: Int = colorLight,
        colorLightText: Int,
        colorPressText: Int,
        colorDisabledText: Int = colorLightText,
        strokeColor: Int = 0,
        strokeWidth: Float = 0f,
        cornerRadius: Float = 0f
    ) {
        fun shape(color: Int) = GradientDrawable().apply {
            setColor(color)
            this.cornerRadius = cornerRadius
            if (strokeWidth > 0f) setStroke(strokeWidth.toInt(), strokeColor)
        }
        // The first matching state set wins, so disabled comes first and beats pressed, and the
        // empty set is the fallback; a view that is disabled and pressed shows colorDisabled.
        background = StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), shape(colorDisabled))
            addState(intArrayOf(android.R.attr.state_pressed), shape(colorPress))
            addState(intArrayOf(), shape(colorLight))
        }
        // Uses the same three states in the same order as the background, so the text and the fill
        // change together.
        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(colorDisabledText, colorPressText, colorLightText)
            )
        )
    }
}
