/*
 * Mirrors upload progress into the home list by matching each UploadItem to adapter rows on
 * spaceCreateTime. Each matching row is replaced, at the same position, by a copy that carries the
 * new status and progress.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import androidx.recyclerview.widget.RecyclerView
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem
import com.f101.vrlite.biz.home.HomeResources
import com.f101.vrlite.biz.home.fragments.home.adapter.HomeTabAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传状态
 */
internal class VrStoreUpdateCollector(
    private val fragment: HomeTabFragment
) :
    FlowCollector<UploadItem> {
    override suspend fun emit(value: UploadItem) {
        val adapter: HomeTabAdapter =
            fragment.view!!.findViewById<RecyclerView>(HomeResources.id.rcv_vr_list).adapter
                    as HomeTabAdapter
        val list = adapter.data
        // Holds the current row's position, so setData replaces the matching row in place.
        var index = 0
        list.forEach {
            // 按创建时间匹配对应条目
            if (it.spaceCreateTime == value.spaceCreateTime) {
                // The existing row is not edited; a copy is changed and then swapped in through
                // setData.
                val newItem = it.copy(it.spaceId, it.spaceName, it.projectStatus, it.vrId, it.spaceCreateTime, it.headImageUri,
                    it.previewUri, it.uploadProgress)
                // The upload state is mapped to a SpaceWorkStatus before it is stored.
                newItem.projectStatus =
                    SpaceWorkStatus.Companion(null).fromUploadState(value.uploadState)
                newItem.setUploadProgress(value.uploadProgress)
                (fragment.view!!
                    .findViewById<RecyclerView>(HomeResources.id.rcv_vr_list).adapter
                        as HomeTabAdapter
                ).setData(index, newItem)
            }
            index++
        }
    }
}
