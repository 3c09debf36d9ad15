/*
 * Receives each emitted list of projects and turns it into the home grid's data. Each project is
 * mapped to a SpaceInfoBean. For projects still uploading, it copies the progress already shown
 * for the same space, so a new emission does not reset the progress bar. It then submits the list
 * through the adapter's diff and scrolls to the top when a new project appears first. Last, it
 * switches the guide view according to whether the list is empty.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.home.fragments.home.adapter.HomeTabAdapter
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoMapper
import kotlinx.android.synthetic.main.home_fragment_home_tab.*
import kotlinx.coroutines.flow.FlowCollector

class HomeTabSpaceCollector(private val fragment: HomeTabFragment) : FlowCollector<List<Project>> {

    override suspend fun emit(value: List<Project>) {
        emitSpaces(value)
    }

    private fun emitSpaces(projects: List<Project>) {
        val adapter = fragment.rcv_vr_list.adapter as HomeTabAdapter
        // This is decided before setDiffNewData, because it compares against the old adapter data.
        // For example, old [A,B,C] and new [D,A,B,C] give true, since D matches neither A nor B.
        // New [B,C] gives false, since B matches the old second item.
        val beScrollTop = if (projects.isNotEmpty()) {
            (adapter.data.size > 2
                    && !SpaceInfoMapper.toSpaceInfoBean(projects[0]).isSameSpace(adapter.data[0])
                    && !SpaceInfoMapper.toSpaceInfoBean(projects[0]).isSameSpace(adapter.data[1]))
        } else {
            false
        }

        val cacheSpaceInfoList = arrayListOf<SpaceInfoBean>()
        val newSpaceInfoList = projects.map { SpaceInfoMapper.toSpaceInfoBean(it) }
        newSpaceInfoList.forEach { spaceInfo ->
            val info = spaceInfo.copy(spaceInfo.spaceId, spaceInfo.spaceName, spaceInfo.projectStatus, spaceInfo.vrId,
                spaceInfo.spaceCreateTime, spaceInfo.headImageUri, spaceInfo.previewUri, spaceInfo.uploadProgress)
            if (spaceInfo.projectStatus == SpaceWorkStatus.UPLOADING) {
                adapter.data.find {
                    // A shown item matches only if both creation time and space id are equal; with
                    // no match, the mapped progress is kept.
                    it.spaceCreateTime == spaceInfo.spaceCreateTime && it.spaceId == spaceInfo.spaceId
                }?.let {
                    info.setUploadProgress(it.uploadProgress)
                }
            }
            cacheSpaceInfoList.add(info)
        }

        adapter.setDiffNewData(cacheSpaceInfoList)

        if (beScrollTop) {
            // post defers the scroll until after the new data is laid out. The safe call skips it
            // if the view is already gone.
            fragment.rcv_vr_list?.post { scrollToTop(fragment) }
        }

        fragment.updateGuideView(cacheSpaceInfoList.isEmpty())
    }

    private fun scrollToTop(fragment: HomeTabFragment) {
        fragment.rcv_vr_list?.scrollToPosition(0)
    }
}
