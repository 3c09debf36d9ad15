// The view accessors the Kotlin Android Extensions plugin generates for layout home_fragment_home_tab
// (the missing generated code): each looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.home_fragment_home_tab

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.biz.home.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById(id)

val Fragment.rcv_vr_list: RecyclerView get() = find(R.id.rcv_vr_list)
val Fragment.srl_vr_list: SmartRefreshLayout get() = find(R.id.srl_vr_list)
val Fragment.iv_guide_line: ImageView get() = find(R.id.iv_guide_line)
val Fragment.fl_guide_page: FrameLayout get() = find(R.id.fl_guide_page)
val Fragment.tv_user_name: TextView get() = find(R.id.tv_user_name)
val Fragment.iv_problem_feedback: ImageView get() = find(R.id.iv_problem_feedback)
