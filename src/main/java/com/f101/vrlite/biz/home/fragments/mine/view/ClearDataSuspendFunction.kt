/*
 * Clears the store plugin's user data, then rebuilds the mine tab's options list from the view
 * model, shows a success toast and dismisses the given dialog, in that order.
 */
package com.f101.vrlite.biz.home.fragments.mine.view

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.base.uicomponents.toast.ToastStatus
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.home.R
import com.f101.vrlite.biz.home.awaitJava
import com.f101.vrlite.biz.home.fragments.mine.adapter.MineTabAdapter
import com.f101.vrlite.common.services.ServiceLocator

internal suspend fun MineTabFragment.clearData(dialog: DialogInterface) {
    // Data is cleared before the list is re-read, so the rebuilt rows come from the cleared state.
    // The cast assumes initOptionList installed a MineTabAdapter.
    ServiceLocator.getInstance(IVRStorePlugin::class.java).userDataService.clearUserData()
    (requireView().findViewById<RecyclerView>(R.id.rcv_options)
        .adapter as MineTabAdapter)
        .setList(mineTabViewModel.getOptionList())
    ToastPresenter.FACTORY.createIconToast(
        requireContext(),
        "清除成功",
        ToastStatus.SUCCESS
    ).show()
    dialog.dismiss()
}
