/*
 * Bottom-sheet dialog that asks for a project name and starts project creation. showIfResumed
 * opens it. The initViews override sets up the name field (character counter, focus underline,
 * delayed keyboard) before the buttons. Submit reads the name, hides the keyboard and requests
 * storage read and write permission. Only when every permission is granted does it launch
 * createProjectSpaceSuspend on a background dispatcher in the fragment's lifecycle scope. Close
 * and cancel both go through dismissAllowingStateLoss, which hides the keyboard first, but only
 * cancel reports an analytics event.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent
import com.f101.vrlite.base.uicomponents.button.FlatButton
import com.f101.vrlite.base.uicomponents.dialog.SlideBottomSheetDialog
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.base.uicomponents.widget.SlideMargin12BottomSheetFragment
import com.f101.vrlite.biz.home.HomeResources
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateProjectFragment : SlideMargin12BottomSheetFragment() {
    companion object {
        private const val TAG = "CreateProjectFragment"
        private const val EDITTEXT_MAX_LENGTH = 40

        /**
         * Showing is skipped unless the activity is resumed, so a call from a paused or stopped
         * activity opens nothing. The class name serves as the fragment tag.
         */
        fun showIfResumed(activity: FragmentActivity) {
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                val dialogFragment = CreateProjectFragment()
                dialogFragment.show(activity.supportFragmentManager, dialogFragment::class.java.name)
            }
        }
    }
    /**
     * Public, with the project name and creation time as trace parameters; nothing in this file
     * calls it.
     */
    fun reportClickOptionsConfirmAddNew(itemName: String, createTime: Long) {
        ClickOptionsEvent("confirm_add_new")
                .setPageType("item_list")
                .putTraceParam("item_name", itemName)
                .putTraceParam("create_time", createTime.toString())
                .report()
    }
    private fun reportClickOptionsCancel() {
        ClickOptionsEvent("cancel")
                .setPageType("item_list")
                .report()
    }

    /**
     * The name field is set up before the buttons so that its listeners exist before the user can
     * submit.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        initEditText()
        initButtons()
    }
    override fun getLayoutId(): Int = HomeResources.LayoutRes.home_fragment_create_project
    /**
     * The soft-input theme keeps the sheet usable while the keyboard is open.
     */
    override fun setMyStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, HomeResources.StyleRes.basebiz_BottomSheet_softInput_theme)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SlideBottomSheetDialog(requireContext(), theme)
    }
    /**
     * The keyboard is hidden while the view and its window token still exist, before the dismiss
     * runs.
     */
    override fun dismissAllowingStateLoss() {
        hideSoftInput()
        super.dismissAllowingStateLoss()
    }
    private fun initEditText() {
        val textCountTextView = view!!.findViewById<TextView>(HomeResources.IdRes.tv_dialog_project_name_cnt)
        // The counter starts at zero out of EDITTEXT_MAX_LENGTH (40), for example "0" of "40", and
        // ProjectNameTextWatcher receives this fragment to handle later edits.
        textCountTextView.text = (AppContextLocator.getAppContext().application as Context).getString(HomeResources.StringRes.home_hometab_dialog_input_number_cnt, 0, EDITTEXT_MAX_LENGTH)

        view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name).addTextChangedListener(ProjectNameTextWatcher(this))
        // The underline image is enabled only while the name field has focus.
        view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> view!!.findViewById<ImageView>(HomeResources.IdRes.iv_dialog_input_underline).isEnabled = hasFocus }
        // The keyboard is requested 300 ms later, after the sheet has had time to appear, rather
        // than during setup.
        view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name).postDelayed({ showSoftInput() }, 300)
    }

    private fun showSoftInput() {
        if (!isAdded && !isVisible) {
            return
        }
        view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name).requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED asks for the keyboard even when the system might not show it on focus alone.
        imm.showSoftInput(view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name), InputMethodManager.SHOW_FORCED)
    }

    private fun hideSoftInput() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name).windowToken, 0)
    }

    private fun initButtons() {
        // The close icon dismisses without the cancel analytics event.
        view!!.findViewById<ImageView>(HomeResources.IdRes.iv_dialog_close).setOnClickListener { dismissAllowingStateLoss() }
        view!!.findViewById<FlatButton>(HomeResources.IdRes.btn_dialog_cancel).setOnClickListener {

            reportClickOptionsCancel()
            dismissAllowingStateLoss()
        }
        view!!.findViewById<FlatButton>(HomeResources.IdRes.btn_dialog_submit).setOnClickListener {
            // The name is read before the keyboard is hidden and before the permission flow runs,
            // so the coroutine gets the text as it was when Submit was pressed.
            val projectName = view!!.findViewById<EditText>(HomeResources.IdRes.edt_dialog_project_name).text.toString()
            hideSoftInput()

            // Creation goes ahead only after both storage permissions are granted; a denial shows
            // a toast and leaves the dialog open.
            PermissionX
                    .init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request { allGranted, _, _ ->
                        if (!allGranted) {
                            ToastPresenter.FACTORY.createTextToast(requireContext(), "缺少存储权限").show()
                            return@request
                        }
                        // The work runs on Dispatchers.Default within lifecycleScope, so it is
                        // cancelled once the fragment's lifecycle is destroyed. Errors go to the
                        // CreateProjectExceptionHandler passed in the context.
                        lifecycleScope.launch(Dispatchers.Default + CreateProjectExceptionHandler(CoroutineExceptionHandler)){
                            createProjectSpaceSuspend(projectName, this@CreateProjectFragment)
                        }
                    }
        }
    }

}
