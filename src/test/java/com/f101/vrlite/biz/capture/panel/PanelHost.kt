package com.f101.vrlite.biz.capture.panel

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.f101.vrlite.R
import org.robolectric.Shadows.shadowOf

/** The capture page's frame for the panel: an activity whose child fragment hosts [child]. */
class PanelHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = 0x7f0a7001 })
    }

    class Parent(private val child: () -> Fragment) : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = 0x7f0a7002 }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().add(0x7f0a7002, child()).commitNow()
        }
    }

    fun host(child: () -> Fragment) =
        supportFragmentManager.beginTransaction().add(0x7f0a7001, Parent(child)).commitNow()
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
