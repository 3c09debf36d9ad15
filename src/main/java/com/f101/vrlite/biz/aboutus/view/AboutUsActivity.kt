/*
 * Shows an about screen whose option list opens an account-cancel alert or a web page, depending
 * on the tapped item's title. Five taps on the container within three seconds reveal build and
 * user details and copy them to the clipboard. A long press on the toolbar title opens the
 * release-config route.
 */
package com.f101.vrlite.biz.aboutus.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.router.SmartRouter
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.biz.aboutus.R
import com.f101.vrlite.biz.aboutus.adapter.AboutUsOptionAdapter
import com.f101.vrlite.biz.aboutus.viewmodel.AboutUsViewModel
import com.f101.vrlite.common.core.context.impl.AppInfoLocator
import com.f101.vrlite.common.core.context.impl.UserInfoLocator
import kotlinx.android.synthetic.main.aboutus_activity_main.*
import java.util.LinkedList

class AboutUsActivity : BaseActivity() {
    private val viewModel: AboutUsViewModel by viewModels()
    /**
     * Timestamps of recent container taps, oldest first, pruned on each tap.
     */
    private val clickTimeList = LinkedList<Long>()

    companion object {
        private const val LONG_CLICK_INTERVAL = 3000 //超过3秒的点击记录会被移除
        private const val COUNT_TO_DEBUG = 5 //点击多少次显示debug信息
    }

    override fun getLayoutId(): Int {
        return R.layout.aboutus_activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getToolbarTitle(): String {
        return "关于临选"
    }

    override fun setupUi() {
        super.setupUi()
        initListView()
        initContainerClick()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Returning true consumes the long press. If there is no toolbar, no listener is set.
        toolbar?.titleTextView?.setOnLongClickListener {
            SmartRouter.buildRoute(this, "vrlite://release_config_page").open()
            true
        }
    }

    private fun initContainerClick() {
        container.setOnClickListener {
            val now = System.currentTimeMillis()
            // Taps are added in time order, so popping stale entries from the head stops at the
            // first recent one.
            while (clickTimeList.isNotEmpty()) {
                if (clickTimeList.peekFirst() < now - LONG_CLICK_INTERVAL) {
                    clickTimeList.pop()
                } else {
                    break
                }
            }

            clickTimeList.offer(now)
            // Only exactly five triggers it. Taps at 0, 1000, 2000, 2500 and 2900 ms show the
            // info; a sixth tap before any expire makes six and shows nothing. A tap at 3500 ms
            // drops 0 and makes five again.
            if (clickTimeList.size == COUNT_TO_DEBUG) {
                showDebugInfo()
            }
        }
    }

    private fun initListView() {
        // The adapter gets its own mutable copy of the view model's items.
        rcv_option_list.adapter = AboutUsOptionAdapter(viewModel.items.toMutableList())
        // Scrolling is disabled in both directions, so the list never scrolls itself.
        rcv_option_list.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rcv_option_list.addItemDecoration(AboutUsItemDecoration(this))
        (rcv_option_list.adapter as AboutUsOptionAdapter).setOnItemClickListener { adapter,
                                                               _,
                                                               position ->
            val item = (adapter as AboutUsOptionAdapter).getItemOrNull(position)
            // getItemOrNull yields null for a position outside the data, which is then ignored.
            if (item != null) {
                // Dispatch is by the displayed title text; any other title does nothing.
                when (item.title) {
                    "注销账号" -> {
                        // INSTANCE is cast to the builder function type AlertDialog.create takes;
                        // the annotation silences the unchecked-cast warning.
                        @Suppress("UNCHECKED_CAST")
                        AlertDialog.create(this, AccountCancelAlert.INSTANCE as Function1<AlertDialog.AlertBuilder, Unit>).show()
                    }
                    "用户协议", "隐私协议", "系统权限目录", "第三方SDK目录" -> {
                        // The web route receives the item's title and its uri as url.
                        SmartRouter.buildRoute(this, "vrlite://web")
                            .withParam("title", item.title)
                            .withParam("url", item.uri)
                            .open()
                    }
                    else -> {}
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDebugInfo() {
        tv_debug_info.visibility = View.VISIBLE
        tv_debug_info.text = "Version: ${AppInfoLocator.getAppInfo().getVersionName()}" +
                "(${AppInfoLocator.getAppInfo().getUpdateVersionCode()})\n" +
                "Channel: ${AppInfoLocator.getAppInfo().getChannel()}\n" +
                "Git: ${AppInfoLocator.getAppInfo().getGitHeadInfo()}\n" +
                "User: ${AppInfoLocator.getAppInfo().getGitUser()}\n" +
                "uid: ${UserInfoLocator.getUserInfo().getUid()}\n" +
                "did: ${UserInfoLocator.getUserInfo().getDid()}"
        //复制调试信息到剪切板
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip carries the same text now shown, with no label.
        val clip: ClipData = ClipData.newPlainText(null, tv_debug_info.text)
        clipboard.setPrimaryClip(clip)
        ToastPresenter.FACTORY.createTextToast(this, "已复制到剪切板").show()
    }
}
