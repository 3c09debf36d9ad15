package com.f101.vrlite.base.uicomponents.button

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL = 500L

/** Last accepted click of every view debounced with global = true. */
private var lastGlobalClickTime = 0L

/**
 * Sets a click listener that drops clicks within 500 ms of the last accepted one: of this view,
 * or with global = true of every view debounced globally (so one tap fires one of several
 * buttons).
 */
fun View.setDebouncedClickListener(listener: View.OnClickListener) = setDebouncedClickListener(listener, false)

fun View.setDebouncedClickListener(listener: View.OnClickListener, global: Boolean) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = if (global) lastGlobalClickTime else lastClickTime
        if (now - last >= DEBOUNCE_INTERVAL) {
            if (global) lastGlobalClickTime = now else lastClickTime = now
            listener.onClick(view)
        }
    }
}
