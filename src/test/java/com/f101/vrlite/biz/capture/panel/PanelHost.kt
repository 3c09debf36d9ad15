package com.f101.vrlite.biz.capture.panel

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.f101.vrlite.R
import org.robolectric.Shadows.shadowOf

/** The capture page's frame for the control panel and the floor view. */
class PanelHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTENT })
    }

    fun host(fragment: androidx.fragment.app.Fragment) =
        supportFragmentManager.beginTransaction().add(CONTENT, fragment).commitNow()

    companion object { const val CONTENT = 0x7f0a7001 }
}

/** Runs the main looper (and waits for background work) until [done] holds. */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    check(done()) { "timed out" }
}
