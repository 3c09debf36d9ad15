/*
 * Shows scanned camera devices in a full-width bottom sheet and reports the device the user picked
 * when they tap connect. The device list and an "is consumed" flag are both kept in the fragment's
 * arguments. updateList stores a new list and clears the flag. The list reaches the adapter when
 * the sheet is visible or on the next onResume, and the flag is then set. initViews builds a new
 * empty adapter and clears the flag again, so a rebuilt view gets the stored list back on resume.
 */
package com.f101.vrlite.biz.capture.ui.devicemanage

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.base.uicomponents.button.setDebouncedClickListener
import com.f101.vrlite.base.uicomponents.touchexpand.TouchExpander
import com.f101.vrlite.base.uicomponents.widget.FullScreentWidthBottomSheetFragment
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.capture.adapter.DeviceListAdapter
import com.f101.vrlite.biz.capture.bean.CameraDeviceBean
import java.util.ArrayList

/**
 * 显示扫描到的相机列表的底部弹窗
 */
class ScannedCameraDeviceListFragment : FullScreentWidthBottomSheetFragment() {
    
    private lateinit var deviceListAdapter: DeviceListAdapter

    /**
     * If arguments is null, the new Bundle returned here is not attached to the fragment until
     * updateArgs assigns it.
     */
    private fun args(): Bundle { return arguments ?: Bundle() }
    
    /**
     * Applies the stored list only once per change: the flag blocks repeated onResume calls from
     * resetting the adapter. If the flag is false, a list must be stored under ARG_LIST, or the !!
     * below throws.
     */
    private fun innerUpdateList() {
        val args = args()
        val is_consumed = args.getBoolean(ARG_IS_CONSUMED)
        if (!is_consumed) {
            val list = args.getParcelableArrayList<CameraDeviceBean>(ARG_LIST)
            list!!
            deviceListAdapter.setList(list)
            
            // Sets the flag to true so the same list is not applied again on the next resume.
            updateArgs(::markArgsConsumed)
        }
    }
    
    private fun markArgsConsumed(args: Bundle) {
        args.putBoolean(ARG_IS_CONSUMED, true)
    }
    
    /**
     * Every update clears the flag first, so a new list is shown at the next chance unless the
     * updater itself sets it to true, as markArgsConsumed does. The bundle is then assigned back
     * so that a fresh bundle from args() is kept.
     */
    private fun updateArgs(argupdater: (args: Bundle) -> Unit) {
        val args = args()
        args.putBoolean(ARG_IS_CONSUMED, false)
        argupdater(args)
        
        arguments = args
    }
    
    override fun getLayoutId() = R.layout.capture_fragment_scanned_camera_device_list
    
    override fun initViews(view: View) {
        super.initViews(view)
    
        // 初始化右上角关闭按钮，并扩大点击热区
        val iv_close = requireView().findViewById<ImageView>(R.id.iv_close)
        val fl_top_container = requireView().findViewById<FrameLayout>(R.id.fl_top_container)
        // Enlarges the close icon's touch area inside its top container, so a tap near the small
        // icon still closes the sheet.
        TouchExpander.obtain(iv_close, fl_top_container).expand(5f)
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
    
        // 初始化设备列表的RecyclerView及其适配器
        deviceListAdapter = DeviceListAdapter(ArrayList(), DeviceInfoItemView.SelectedBcgType.Normal, false)
        // A new view's adapter starts empty, so the stored list is applied to it at its resume.
        arguments?.putBoolean(ARG_IS_CONSUMED, false)
        val rv_device_list = requireView().findViewById<RecyclerView>(R.id.rv_device_list)
        rv_device_list.setHasFixedSize(true)
        rv_device_list.adapter = deviceListAdapter
        rv_device_list.layoutManager = LinearLayoutManager(requireContext())
    
        // 初始化连接指引按钮
        requireView().findViewById<TextView>(R.id.tv_device_connect_guide)
            .setDebouncedClickListener { connectGuideClickListener?.onClick(it) }
    
        // 初始化“连接”按钮，点击后调用连接回调
        requireView().findViewById<Button>(R.id.btn_connect)
            .setDebouncedClickListener {
                // The tapped device comes from the adapter's own selection state, not from the
                // stored arguments.
                val bean = deviceListAdapter.getSelectedDevice()
                connectClickListener?.invoke(bean)
            }
    }
    
    override fun isCollapsedDisabled() = true
    
    override fun onResume() {
        super.onResume()
        
        innerUpdateList()
    }
    
    /**
     * 更新显示的设备列表
     */
    fun updateList(list: List<CameraDeviceBean>) {
        // Stores a copy as an ArrayList, because the Bundle API needs that type and later changes
        // to the caller's list should not reach it.
        updateArgs { it.putParcelableArrayList(ARG_LIST, ArrayList(list)) }
        // When the sheet is hidden, the list waits in the arguments and onResume applies it. For
        // example, two calls while hidden leave only the second list, which is shown on resume.
        if (isVisible) {
            innerUpdateList()
        }
    }
    
    // 点击“连接”按钮后调用的回调
    var connectClickListener: ((CameraDeviceBean) -> Unit)? = null
    // 点击连接指引按钮后的回调
    var connectGuideClickListener: View.OnClickListener? = null
    
    companion object {
        private const val ARG_LIST = "list"
        private const val ARG_IS_CONSUMED = "is_consumed"
    }
}
