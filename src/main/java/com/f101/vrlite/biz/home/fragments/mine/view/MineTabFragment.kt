/*
 * Drives the mine tab screen: an options list, a greeting title, and a login/logout button whose
 * label and colors follow the login state. initViews builds the list and the button wiring, then
 * sets the initial title and button from a one-time login check. fetchData then collects the
 * account login-state flow in the view's lifecycle scope through a LoginStateCollector that is
 * given this fragment. Each onResume reloads the option list into the adapter, and an item click
 * either opens a route or offers to clear data. The login button is refused while an upload is in
 * progress.
 */
package com.f101.vrlite.biz.home.fragments.mine.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.f101.vrlite.base.uicomponents.button.FlatButton
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.base.uicomponents.toolbar.VRToolbar
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType
import com.f101.vrlite.biz.home.R
import com.f101.vrlite.biz.home.fragments.home.view.TabFragment
import com.f101.vrlite.biz.home.fragments.mine.adapter.MineTabAdapter
import com.f101.vrlite.biz.home.fragments.mine.model.OptionData
import com.f101.vrlite.biz.home.fragments.mine.viewmodel.MineViewModel
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.f101.vrlite.common.core.util.ResourceUtils
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MineTabFragment: TabFragment() {
    /**
     * View model scoped to this fragment. The clearData extension also reads it to rebuild the
     * list.
     */
    val mineTabViewModel by viewModels<MineViewModel>()

    /**
     * Holds the current login-state collection, so a later fetchData call can cancel it before
     * starting another and at most one collector stays active.
     */
    private var loginStateJob: Job? = null

    override fun getTabTag() = TabType.MINE

    override fun initViews(view: View) {
        super.initViews(view)

        // The toolbar lookup is nullable, so navigation is cleared only when the layout contains
        // one.
        view.findViewById<VRToolbar>(R.id.toolbar)?.let {
            it.clearNavigation()
        }

        // Read once here for the initial title and button. Later changes arrive through the
        // login-state collection started in fetchData.
        val isLogin = ServiceLocator.getInstance(IAccountApi::class.java).userApi.isLoggedIn()

        // This must run before onResume, which casts the RecyclerView adapter to
        // MineTabAdapter.
        initOptionList() // 初始化列表
        initLoginButton() // 点击事件
        updateTitle(isLogin)
        updateButton(isLogin)
    }

    override fun fetchData() {
        super.fetchData()

        // Collection is tied to the view's lifecycleScope and stops when that scope is
        // cancelled.
        loginStateJob?.cancel()
        loginStateJob = viewLifecycleOwner.lifecycleScope.launch {
            ServiceLocator.getInstance(IAccountApi::class.java).dataApi.observeLoginState().collect(LoginStateCollector(this@MineTabFragment))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_mine_tab
    }

    override fun onResume() {
        super.onResume()
        mineTabViewModel.getAccountData()
        (requireView().findViewById<RecyclerView>(R.id.rcv_options)
            .adapter as MineTabAdapter)
            .setList(mineTabViewModel.getOptionList())
    }

    private fun initOptionList() {
        requireView().findViewById<RecyclerView>(R.id.rcv_options).apply {
            // The adapter starts with a mutable copy of the option list. onResume and clearData
            // later replace that list with setList.
            adapter = MineTabAdapter(mineTabViewModel.getOptionList().toMutableList())

            // Scrolling is disabled in both directions, so the list never scrolls on its own.
            layoutManager = object : LinearLayoutManager(this@MineTabFragment.context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally() = false
                override fun canScrollVertically() = false
            }

            addItemDecoration(BottomSpaceDecoration(this@MineTabFragment))
        }
        (requireView().findViewById<RecyclerView>(R.id.rcv_options)
            .adapter as MineTabAdapter)
            .setOnItemClickListener { adapter, _, position ->
                val data = (adapter as MineTabAdapter).getItemOrNull(position) as OptionData? ?: return@setOnItemClickListener
                // A null item, such as one from a position outside the list, ends the handler
                // early. A non-empty uri takes precedence over the title check, so a row with both
                // a route and the matching title opens the route and never shows the clear dialog.
                with(data) {
                    if (!this.uri.isNullOrEmpty()) {
                        SmartRouter.buildRoute(this@MineTabFragment.context, this.uri).open()
                    } else if (title == "缓存大小") {
                        showDataClearDialog()
                    }
                }
            }
    }

    /**
     * 清除数据
     */
    private fun showDataClearDialog() {
        AlertDialog.create(requireContext(), ClearCacheDialogBuilder(this)).show()
    }

    private fun initLoginButton() {
        requireView().findViewById<FlatButton>(R.id.btn_login).setOnClickListener {
            // While an upload is in progress, neither logout nor login is allowed, and a text
            // toast is shown instead. The login state is re-read on each click rather than taken
            // from initViews.
            if (!ServiceLocator.getInstance(IVRStorePlugin::class.java).uploadService.isUploading()) {
                if (ServiceLocator.getInstance(IAccountApi::class.java).userApi.isLoggedIn()) {
                    // When logged in, the click logs out, and the button shows the logout
                    // label.
                    mineTabViewModel.logout()
                } else {
                    //跳转到登录页面
                    SmartRouter.buildRoute(requireContext(), "vrlite://login").open()
                }
            } else {
                ToastPresenter.FACTORY.createTextToast(requireContext(),
                    AppContextLocator.getAppContext().application.getString(R.string.home_minetab_abort_by_uploading)).show()
            }
        }
    }


    fun updateTitle(b: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_user_title).also { view ->
            view.text = if (b) {
                // Every asterisk in the user name becomes an x before formatting, so ab**cd shows
                // as abxxcd inside the logged-in title string.
                mineTabViewModel.getAccountData().userInfo.userName.replace("*", "x").let {
                    AppContextLocator.getAppContext().application.getString(R.string.home_minetab_title_user_login,
                        it)
                }
            } else {
                AppContextLocator.getAppContext().application.getString(R.string.home_minetab_title_user_unlogin)
            }
        }
    }

    fun updateButton(b: Boolean) {
        requireView().findViewById<FlatButton>(R.id.btn_login).also { btn ->
            btn.text = if (!b) {
                AppContextLocator.getAppContext().application.getString(R.string.home_minetab_login_button)
            } else {
                AppContextLocator.getAppContext().application.getString(R.string.home_minetab_logout_button)
            }
        }

        // Normal, pressed and disabled backgrounds all use the same color for a given state, and
        // text is white in every state. Only the background and stroke switch between the login
        // and logout palettes.
        val bgColorText = if (!b) R.color.color_button_login else R.color.color_button_logout
        val bgTextPress = if (!b) R.color.color_button_login else R.color.color_button_logout
        val bgTextDisable = if (!b) R.color.color_button_login else R.color.color_button_logout
        val textColor = R.color.white
        val textColorPressed = R.color.white
        val textColorDisable = R.color.white
        val strokeColor = if (!b) R.color.color_button_login_stroke else {
            R.color.color_button_logout_stroke
        }

        requireView().findViewById<FlatButton>(R.id.btn_login).also {
            // Each resource id is resolved to a color through ResourceUtils before being passed to
            // applyStyle.
            it.applyStyle(ResourceUtils.getColor(bgColorText), ResourceUtils.getColor(bgTextPress), ResourceUtils.getColor(bgTextDisable),
                ResourceUtils.getColor(textColor), ResourceUtils.getColor(textColorPressed), ResourceUtils.getColor(textColorDisable),
                ResourceUtils.getColor(strokeColor))
        }
    }

}
