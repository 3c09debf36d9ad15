/*
 * Runs the home screen, a ViewPager2 whose pages come from TabsPagerAdapter and are switched only
 * by the bottom tab bar fragment's view model, not by swiping. setupUi wires the pager, adapter
 * and tab bar, starts an update check through UpdateViewModel and UpdateService, then subscribes
 * to the tab list and the selected tab. Deep links pick a tab through tabFragment, so
 * handleDeeplink can only work after setupUi has assigned it. Trace page and element types come
 * from whichever TabFragment matches the selected tab. The install-permission request started here
 * comes back in onActivityResult under request code 101.
 */
package com.f101.vrlite.biz.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.news.common.service.manager.ServiceManager
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.components.eventtrace.ClickOptionsEvent
import com.f101.vrlite.base.components.fragment.TraceFragment
import com.f101.vrlite.base.uicomponents.screenadapt.StatusBarHelper
import com.f101.vrlite.biz.center.api.deeplink_api.IDeeplinkService
import com.f101.vrlite.biz.depend.bottomtabs.BottomTabFragment
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType
import com.f101.vrlite.biz.home.fragments.home.view.CreateProjectFragment
import com.f101.vrlite.biz.home.fragments.home.view.TabFragment
import com.f101.vrlite.biz.home.tabs.TabsPagerAdapter
import com.f101.vrlite.common.core.activity.ActivityMonitor
import com.f101.vrlite.common.services.ServiceLocator
import com.ss.android.update.UpdateService

class HomeActivity : BaseActivity() {

    private lateinit var mVpContent: ViewPager2
    private lateinit var tabFragment: BottomTabFragment
    private lateinit var vrFragmentStateAdapter: TabsPagerAdapter

    private lateinit var updateService: UpdateService

    private lateinit var viewModel: UpdateViewModel

    /**
     * Looks up the attached TabFragment for this tab and asks it to report if it is a
     * TraceFragment; if no fragment for that tab has been created yet, nothing is reported.
     */
    private fun reportTabDetail(tabTag: TabType) {
        supportFragmentManager.fragments
            .find { it is TabFragment && it.tabTag == tabTag }
            ?.let { it as? TraceFragment }
            ?.reportGoDetailIfNeed()
    }

    /**
     * Only these two prefixes are recognised; an intent with no data or any other URL leaves the
     * selection as it is.
     */
    private fun handleDeeplink() {
        intent.data?.let {
            val url = it.toString()
            if (url.startsWith("vrlite://home/projects")) {
                tabFragment.tabViewModel.selectTab(TabType.HOME, false)
            } else if (url.startsWith("vrlite://home/mine")) {
                tabFragment.tabViewModel.selectTab(TabType.MINE, false)
            }
        }
    }

    private fun observeViewModel() {
        // Each new tab list replaces the adapter's pages; null emissions are skipped.
        tabFragment.tabViewModel.tabEnumsLiveData.observe(this) { tabs ->
            tabs?.let {
                vrFragmentStateAdapter.setTabs(it)
            }
        }

        // A selection moves the pager only when the adapter knows a position for that tab, so a
        // tab missing from the current list is ignored. The tab's report is sent before the jump,
        // and the jump has no animation.
        tabFragment.tabViewModel.selectedTabLiveData.observe(this) {
            vrFragmentStateAdapter.getTabPosition(it)?.let { position ->
                reportTabDetail(it)
                mVpContent.setCurrentItem(position, false)
            }
        }

        findViewById<ImageView>(R.id.iv_take_photo).setOnClickListener {
            trackAddNew()
            CreateProjectFragment.showIfResumed(this)
        }
    }

    private fun trackAddNew() {
        ClickOptionsEvent("add_new")
            .putTraceParam("section", "item_list")
            .report()
    }

    /**
     * Returns null when no tab is selected yet or its fragment is not attached.
     */
    private fun findCurrentTabFragment(): Fragment? {
        val tab = tabFragment.tabViewModel.selectedTabLiveData.value
        return supportFragmentManager.fragments.find {
            it is TabFragment && it.tabTag == tab
        }
    }

    /**
     * The trace page type follows the selected tab; it is null if that fragment is not a
     * TraceFragment.
     */
    override fun getPageType(): String? {
        return findCurrentTabFragment()?.let { it as? TraceFragment }?.getTracePageType()
    }

    override fun getElementType(): String? {
        return findCurrentTabFragment()?.let { it as? TraceFragment }?.getTraceElementType()
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Results are cached by id only when the lookup finds a view, so a missing id is looked up
     * again on every call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.home_activity_home
    }

    override fun setupUi() {
        super.setupUi()
        mVpContent = findCachedView(R.id.vp_content) as ViewPager2
        // Keeps up to four pages on each side of the current one alive. Swiping is disabled, so
        // only tab selection changes the page.
        mVpContent.offscreenPageLimit = 4
        mVpContent.isUserInputEnabled = false
        mVpContent.isSaveEnabled = true
        // The tab bar is declared in the layout; the cast throws if that fragment is absent or of
        // another type.
        tabFragment = supportFragmentManager.findFragmentById(R.id.fragment_tab_bar) as BottomTabFragment

        vrFragmentStateAdapter = TabsPagerAdapter(this, supportFragmentManager)
        mVpContent.adapter = vrFragmentStateAdapter

        updateService = ServiceManager.getService(UpdateService::class.java)
        // The check starts before the observers below register. LiveData hands the latest value to
        // a new observer, so a result that is already set is still delivered.
        viewModel = ViewModelProvider(this).get(UpdateViewModel::class.java)
        viewModel.checkUpdate()
        viewModel.updateReady.observe(this) { updateReady ->
            if (updateReady) {
                updateService.showUpdateDialog(2, this@HomeActivity, true, null, null)
            }
        }
        // An available update only asks for install permission here; the dialog is shown by the
        // updateReady branch above.
        viewModel.updateAvailable.observe(this) { enableInstall ->
            if (enableInstall) {
                requestInstallPermission()
            }
        }
        observeViewModel()
    }

    private fun requestInstallPermission() {
        // From API 26 on, installing packages needs a per-app grant. Below that, or when the grant
        // exists, nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            val packageUri = Uri.parse("package:$packageName")
            // 101 is the code onActivityResult checks.
            startActivityForResult(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri),
                101
            )
        }
    }

    override fun setStatusBarColor() {
        StatusBarHelper.adjustViewForStatusBar(
            this@HomeActivity,
            findCachedView(R.id.ll_home_page) as LinearLayout?,
            Color.BLACK,
            255
        )
        StatusBarHelper.setLightStatusBar(this@HomeActivity)
    }

    override fun setNavigationBarColor() {
        StatusBarHelper.setNavigationBarColor(this, Color.BLACK, 255)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result ends here. For request 101, any other result makes the monitor finish all
        // activities.
        if (resultCode == RESULT_OK) return
        if (requestCode == 101) {
            val activityMonitor = ActivityMonitor.getInstance()
            activityMonitor.finishAllActivities()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace markers bracket the whole method. Each InitScheduler period is opened and
        // closed at once, marking the moment before and after super.onCreate.
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onCreate", true)
        InitScheduler.registerMainActivity(this);
        InitScheduler.onPeriodStart(InitPeriod.MAIN_ONCREATE2SUPER);
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_ONCREATE2SUPER);
        super.onCreate(savedInstanceState)
        InitScheduler.onPeriodStart(InitPeriod.MAIN_SUPER2ONCREATEEND);
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_SUPER2ONCREATEEND);
        // Runs after super.onCreate, because it needs tabFragment, which setupUi assigns.
        handleDeeplink()
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onCreate", false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeeplink()
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onResume", true)
        InitScheduler.onPeriodStart(InitPeriod.MAIN_ONRESUME2SUPER);
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_ONRESUME2SUPER);
        super.onResume()
        InitScheduler.onPeriodStart(InitPeriod.MAIN_SUPER2ONRESUMEEND);
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_SUPER2ONRESUMEEND);
        // Every resume gives the deeplink service a chance to act on a link it is holding for this
        // activity.
        ServiceLocator.getService(IDeeplinkService::class.java).resumePendingDeeplink(this)
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onResume", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onStart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HomeActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the service fetched in setupUi, so it depends on setupUi having run.
        updateService.exitUpdate()
    }
}
