// The view accessors the Kotlin Android Extensions plugin generates for layout
// capture_fragment_control_panel (the missing generated code): each looks its view up in the
// fragment's view.
package kotlinx.android.synthetic.main.capture_fragment_control_panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.f101.vrlite.biz.capture.R

private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById(id)

val Fragment.btn_capture: AppCompatButton get() = find(R.id.btn_capture)
val Fragment.iv_wifi_status: ImageView get() = find(R.id.iv_wifi_status)
val Fragment.iv_camera_icon: ImageView get() = find(R.id.iv_camera_icon)
val Fragment.iv_battery: ImageView get() = find(R.id.iv_battery)
val Fragment.tv_capture_hint: TextView get() = find(R.id.tv_capture_hint)
val Fragment.iv_capture_hint_circles: ImageView get() = find(R.id.iv_capture_hint_circles)
