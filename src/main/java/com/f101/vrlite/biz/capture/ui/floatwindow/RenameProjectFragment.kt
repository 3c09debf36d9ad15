/*
 * Shows a bottom-sheet dialog for renaming a project (space), with the current name filled in. The
 * companion show method builds it from the creation time, id and name, and opens it only while the
 * activity is resumed. initData reads those arguments before initViews sets up the text field and
 * buttons. Submitting sends the new name to the store manager's space service in a coroutine, then
 * notifies the callback and dismisses. The soft keyboard is shown after a delay and hidden on
 * every dismiss path.
 */
package com.f101.vrlite.biz.capture.ui.floatwindow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.f101.vrlite.base.uicomponents.dialog.SlideMargin12Dialog
import com.f101.vrlite.base.uicomponents.button.FlatButton
import com.f101.vrlite.base.uicomponents.widget.SlideMargin12BottomSheetFragment
import com.f101.vrlite.biz.capture.R
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameProjectFragment : SlideMargin12BottomSheetFragment() {
    private var spaceCreateTime = 0L
    private var spaceId = ""
    private var spaceName = ""
    @JvmField
    var callback: RenameProjectCallback? = null

    override fun getLayoutId() = R.layout.capture_fragment_rename_project
    override fun initData() {
        super.initData()
        // Missing arguments fall back to 0L and empty strings. A creation time of 0 turns submit
        // into a no-op.
        spaceCreateTime = this.arguments?.getLong("space_create_time") ?: 0L
        spaceId = this.arguments?.getString("space_id") ?: ""
        spaceName = this.arguments?.getString("space_name") ?: ""
    }

    override fun initViews(view: View) {
        super.initViews(view)
        initEditText()
        initButtons()
    }

    private fun initButtons() {
        requireView().findViewById<ImageView?>(R.id.iv_dialog_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<FlatButton?>(R.id.btn_dialog_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<FlatButton?>(R.id.btn_dialog_submit).setOnClickListener {
            val contentStr = requireView().findViewById<EditText?>(R.id.edt_dialog_project_name).text.toString()
            hideSoftInput()
            // With no creation time, submit does nothing but hide the keyboard, and the dialog
            // stays open.
            if (spaceCreateTime != 0L) {
                // If renameSpace throws, the callback and the dismiss are skipped, and the error
                // goes to the attached handler.
                lifecycleScope.launch(Dispatchers.Main + RenameProjectExceptionHandler(CoroutineExceptionHandler.Key, this)) {
                    val vrStoreService =
                        ServiceLocator.get(IVRStoreManager::class.java).spaceService
                    vrStoreService.renameSpace(spaceCreateTime, spaceId, contentStr, true)
                    callback?.onRenameConfirmed(contentStr)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun initEditText() {
        requireView().findViewById<EditText>(R.id.edt_dialog_project_name).run {
            setText(spaceName, TextView.BufferType.EDITABLE)
            // Places the cursor after the last character, so typing continues the existing name.
            setSelection(spaceName.length)
        }

        val dialogProjectNameCntTv = requireView().findViewById<TextView?>(R.id.tv_dialog_project_name_cnt)
        // Shows the starting count as the name length over the limit: for "Project A" the count is
        // 9 of 40.
        dialogProjectNameCntTv.text = AppContextLocator.getAppContext().application.getString(R.string.capture_rename_project_dialog_input_number_cnt, spaceName.length, EDITTEXT_MAX_LENGTH)

        requireView().findViewById<EditText>(R.id.edt_dialog_project_name).addTextChangedListener(
            ProjectNameTextWatcher(this))

        // The underline image is enabled only while the field has focus, so its drawable can show
        // the focused state.
        requireView().findViewById<EditText>(R.id.edt_dialog_project_name)
            .setOnFocusChangeListener { _, hasFocus ->
                requireView().findViewById<ImageView?>(R.id.iv_dialog_input_underline).isEnabled = hasFocus
            }

        // 延迟弹出输入法
        requireView().findViewById<EditText>(R.id.edt_dialog_project_name).postDelayed({
            // The 300 ms delay gives the dialog time to appear before the keyboard is requested.
            showSoftInput()
        }, 300)
    }

    private fun showSoftInput() {
        // Skips the request once the fragment is no longer added or visible, for example if the
        // dialog closed before the delayed call ran.
        if (this.isAdded || this.isVisible) {
            requireView().findViewById<EditText>(R.id.edt_dialog_project_name).requestFocus()
            val imm = this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById(R.id.edt_dialog_project_name), InputMethodManager.SHOW_FORCED)
        }
    }

    private fun hideSoftInput() {
        if (this.isAdded || this.isVisible) {
            val imm = this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the name field's window token to close the keyboard that was opened for that
            // field.
            imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.edt_dialog_project_name).windowToken, 0)
        }
    }

    override fun dismissAllowingStateLoss() {
        // Hides the keyboard first, so it does not stay open after the close icon, cancel or a
        // completed submit closes the sheet.
        hideSoftInput()
        super.dismissAllowingStateLoss()
    }

    override fun setMyStyle() {
        setStyle(STYLE_NORMAL, R.style.basebiz_BottomSheet_softInput_theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the custom dialog class with the fragment's theme, which setMyStyle sets to the
        // soft-input bottom-sheet style.
        return SlideMargin12Dialog(requireContext(), theme)
    }

    fun setCallback(callback: RenameProjectCallback) {
        this.callback = callback
    }

    companion object {
        private const val EDITTEXT_MAX_LENGTH = 40

        fun show(activity: FragmentActivity, create_time: Long, spaceId: String, spaceName: String, callback: RenameProjectCallback) {
            // Does nothing unless the activity is resumed, so a call made while it is paused or
            // stopped silently shows no dialog.
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                val dialog = RenameProjectFragment()
                val bundle = Bundle()
                bundle.putLong("space_create_time", create_time)
                bundle.putString("space_id", spaceId)
                bundle.putString("space_name", spaceName)
                dialog.arguments = bundle
                dialog.callback = callback
                // The class name is used as the fragment tag.
                dialog.show(activity.supportFragmentManager, RenameProjectFragment::class.java.name)
            }
        }
    }
}
