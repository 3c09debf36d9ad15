/*
 * Shows the home tab: a header with the user's name and a feedback button, and a two-column grid
 * of projects with pull-to-refresh and load-more. initData starts separate lifecycle coroutines.
 * These feed the user, project and upload flows into collector objects that call back into this
 * fragment's views, send a Refresh event to the view model and collect its effects. initViews
 * fills the header from the current user and sets up the grid and refresh layout. Item clicks are
 * not handled here but sent to the view model as OnClick events.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.router.SmartRouter
import com.f101.vrlite.base.components.AsyncHelper
import com.f101.vrlite.base.components.eventtrace.TraceRouterKt
import androidx.fragment.app.viewModels
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.home.awaitJava
import kotlinx.coroutines.flow.Flow
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType
import com.f101.vrlite.biz.home.R
import com.f101.vrlite.biz.home.fragments.home.adapter.HomeTabAdapter
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract
import com.f101.vrlite.biz.home.fragments.home.viewmodel.HomeTabViewModel
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.android.synthetic.main.home_fragment_home_tab.*
import kotlinx.coroutines.launch

class HomeTabFragment : TabFragment() {

    internal val homeTabViewModel: HomeTabViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_home_tab
    }

    override fun initData() {
        super.initData()

        // Each collection runs in its own coroutine because collect suspends until its flow
        // completes, so collections placed one after another in a single block would hold up those
        // below it. launchWhenStarted pauses each block while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            val accountApi = ServiceLocator.get(IAccountApi::class.java)
            accountApi.dataApi.observeUser().collect(VrAccountCollector<VrLiteUserModel>(this@HomeTabFragment))
        }

        lifecycleScope.launchWhenStarted {
            val localProject = ServiceLocator.get(IVRStorePlugin::class.java).userDataService
            localProject.observeProjects().collect(HomeTabSpaceCollector(this@HomeTabFragment))
        }

        lifecycleScope.launchWhenStarted {
            val uploadDataService = ServiceLocator.get(IVRStorePlugin::class.java).uploadService
            uploadDataService.observeAllUploads().collect(VrStoreUpdateCollector(this@HomeTabFragment))
        }

        lifecycleScope.launchWhenStarted {
            homeTabViewModel.sendEvent(HomeTabContract.HomeTabEvent.Refresh.INSTANCE)
        }

        lifecycleScope.launchWhenStarted { collectEffects() }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // The header is filled once from the current user here; later changes come through the
        // user flow collected in initData.
        updateHeaderView(ServiceLocator.get(IAccountApi::class.java).dataApi.getCurrentUser())

        initListView()
        initSmartRefresh()
    }

    override fun onResume() {
        super.onResume()
        AsyncHelper.launch(lifecycleScope) {
            onResumeContinuation()
        }
    }

    override fun isGoDetailEnable(): Boolean {
        return true
    }

    override fun getTabTag(): TabType {
        return TabType.HOME
    }

    override fun getTracePageType(): String {
        return "item_list"
    }

    private fun initListView() {
        // Removing the item animator lets changed items rebind in place without the default change
        // animation.
        rcv_vr_list.itemAnimator = null

        // The adapter starts empty; HomeTabSpaceCollector later fills it through setDiffNewData
        // and casts it back to HomeTabAdapter, as the click listener below also does.
        rcv_vr_list.adapter = HomeTabAdapter(ArrayList())
        rcv_vr_list.layoutManager = GridLayoutManager(requireContext(), 2)
        rcv_vr_list.addItemDecoration(SpaceItemDecoration())

        val spaceListAdapter = rcv_vr_list.adapter as HomeTabAdapter
        spaceListAdapter.setOnItemClickListener { adapter, view, position ->
            val homeTabAdapter = adapter as HomeTabAdapter
            // A position with no item, for example one that is stale after a list update, yields
            // null, and the click is ignored.
            val spaceInfoBean = homeTabAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            val context = requireContext()
            val itemWidth = view.width
            val itemHeight = view.height
            // The clicked cell's measured width and height go along with the item, so the view
            // model receives the size on screen.
            homeTabViewModel.sendEvent(HomeTabContract.HomeTabEvent.OnClick(context, spaceInfoBean, itemWidth, itemHeight))
        }
    }

    private fun initSmartRefresh() {
        srl_vr_list.setEnableLoadMore(true)
        // A drag rate of 0.5 moves the content half as far as the finger; the rebound after
        // release takes 1000 ms.
        srl_vr_list.setDragRate(0.5f)
        srl_vr_list.setReboundDuration(1000)
        srl_vr_list.setOnRefreshLoadMoreListener(HomeRefreshListener(this))
    }


    /**
     * Opens the capture route with this fragment's trace parameters attached and every entry of
     * the given bundle passed on as route parameters.
     */
    fun jump2CapturePage(bundle: Bundle) {
        TraceRouterKt.attachTrackParams(SmartRouter.buildRoute(context, "vrlite://capture"), this, null, null)
            .withParam(bundle)
            .open()
    }

    /**
     * Shows the guide page when the list is empty. The guide line is made INVISIBLE rather than
     * GONE, so it keeps its place in the layout.
     */
    fun updateGuideView(isListEmpty: Boolean) {
        if (isListEmpty) {
            iv_guide_line.visibility = View.INVISIBLE
            fl_guide_page.visibility = View.VISIBLE
        } else {
            iv_guide_line.visibility = View.VISIBLE
            fl_guide_page.visibility = View.GONE
        }
    }

    fun updateHeaderView(userModel: VrLiteUserModel) {
        val context = AppContextLocator.getAppContext().getApplication()

        // A user equal to a freshly constructed VrLiteUserModel is treated as the empty case and
        // shown with the default name string.
        if (userModel == VrLiteUserModel()) {
            val defaultName = context.getString(R.string.home_hometab_default_name)
            tv_user_name.text = context.getString(R.string.home_hometab_title, defaultName)
        } else {
            tv_user_name.text = context.getString(R.string.home_hometab_title, userModel.userInfo.userName)
        }

        // Each call replaces the listener. The user id is read again at click time, so it comes
        // from the current user and not from the userModel argument. answer_id takes the click
        // time in milliseconds, so each opening sends a different value.
        iv_problem_feedback.setOnClickListener {
            lifecycleScope.launch {
                val userId = ServiceLocator.get(IAccountApi::class.java).dataApi.getCurrentUser().userInfo.userId
                val intent = TraceRouterKt.attachTrackParams(SmartRouter.buildRoute(requireContext(), "vrlite://webview"), this@HomeTabFragment, null, null)
                    .withParam("bundle_full_screen", true)
                    .withParam(
                        "bundle_url",
                        "https://www.wenjuan.com/m/SURVEY_ID?user_id=$userId&answer_id=${System.currentTimeMillis()}"
                    )
                    .buildIntent()
                // The intent is built with buildIntent() and started from the fragment's context
                // rather than through open().
                requireContext().startActivity(intent)
            }
        }
    }
}
