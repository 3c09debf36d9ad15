// The view accessors the Kotlin Android Extensions plugin generates for layout aboutus_activity_main
// (the missing generated code): each looks its view up in the activity.
package kotlinx.android.synthetic.main.aboutus_activity_main

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.biz.aboutus.R

val Activity.container: LinearLayout get() = findViewById(R.id.container)
val Activity.rcv_option_list: RecyclerView get() = findViewById(R.id.rcv_option_list)
val Activity.tv_debug_info: TextView get() = findViewById(R.id.tv_debug_info)
