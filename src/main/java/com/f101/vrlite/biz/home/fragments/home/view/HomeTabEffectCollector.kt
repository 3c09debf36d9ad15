/*
 * Applies view model effects to the fragment's views: refresh and load-more results close the
 * refresh layout's indicators, successful pages are appended to the list adapter, and capture-page
 * effects are handed to the fragment. Views are looked up by id on each emit.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.biz.home.HomeResources
import com.f101.vrlite.biz.home.fragments.home.adapter.HomeTabAdapter
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract.HomeTabEffect
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract.HomeTabEffect.Jump2CapturePage
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract.HomeTabEffect.OnLoadMore
import com.f101.vrlite.biz.home.fragments.home.model.HomeTabContract.HomeTabEffect.OnRefresh
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

internal class HomeTabEffectCollector(private val fragment: HomeTabFragment) :
    FlowCollector<HomeTabEffect> {
    override suspend fun emit(value: HomeTabEffect) {
        when (value) {
            is OnRefresh -> {
                fragment.view!!
                    .findViewById<SmartRefreshLayout>(HomeResources.id.srl_vr_list).finishRefresh(value.isSuccess)
                // The failure toast is shown only while the fragment is added, since
                // requireContext throws on a detached fragment.
                if (!value.isSuccess && fragment.isAdded) {
                    ToastPresenter.FACTORY.createTextToast(
                        fragment.requireContext(),
                        "网络请求失败"
                    ).show()
                }
            }
            is OnLoadMore -> {
                if (value.isSuccess) {
                    val adapter: HomeTabAdapter =
                        fragment.view!!.findViewById<RecyclerView>(HomeResources.id.rcv_vr_list).adapter
                                as HomeTabAdapter
                    // Appends rather than replaces, so earlier pages stay in the adapter; a failed
                    // load adds nothing.
                    adapter.addData(value.list)
                }
                // Runs on success and failure alike, so the load-more indicator always stops.
                fragment.view!!
                    .findViewById<SmartRefreshLayout>(HomeResources.id.srl_vr_list).finishLoadMore(value.isSuccess)
            }
            is Jump2CapturePage -> {
                fragment.jump2CapturePage(value.captureParams)
            }
        }
    }

}
