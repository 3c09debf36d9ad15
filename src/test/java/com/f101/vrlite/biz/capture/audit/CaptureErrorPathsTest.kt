package com.f101.vrlite.biz.capture.audit

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.components.mvi.BaseAction
import com.f101.vrlite.biz.capture.ControlPanelTest
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEffect
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEvent
import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract.PointCloudPanelEvent
import com.f101.vrlite.biz.capture.contract.RestoreContract
import com.f101.vrlite.biz.capture.viewmodel.*
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEvent
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Error paths of the capture page: a failed delete, and the point panel while a restore loads. */
@RunWith(RobolectricTestRunner::class)
class CaptureErrorPathsTest {
    private val effects = mutableListOf<CaptureEffect>()
    private val actions = mutableListOf<BaseAction>()

    @After fun leaveNoStore() = PointCloudDataBase.setInstance(null) // the next test opens its own

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun popup(text: String) = effects.any { (it as? CaptureEffect.ShowErrorPopupWindow)?.firstContent == text }

    private fun capture(t: Long, restore: RestoreViewModel) = CaptureViewModel().also { capture ->
        CoroutineScope(Dispatchers.Main).launch { capture.effectFlow.collect { effects += it } }
        CoroutineScope(Dispatchers.Main).launch { capture.actionFlow.collect { actions += it } }
        capture.sendEvent(CaptureEvent.InitSpace(t, "Attic", 77L, SpaceWorkStatus.UPLOAD_FAILED, true, 1L))
        capture.sendEvent(CaptureEvent.BindViewModel(VerticalViewViewModel(), PointCloudViewModel(),
            AlgorithmWorkflowViewModel(), PointCloudCaptureViewModel(), PanoramaCameraViewModel(), restore))
        idle()
    }

    @Test fun aDeleteTheServerRefusesIsToldAndTheProjectStays() {
        val api = ApiServer.start(0).pointAppAt()
        val t = 2300L
        val projects = PointCloudDataBase.getInstance().projectDao()
        // An uploaded project: deleting it deletes its space on the server too.
        runBlocking(Dispatchers.IO) { projects.insertProjects(Project(t, "77", "u1", 102, "Attic", 77L, "")) }
        val capture = capture(t, RestoreViewModel())
        capture.sendEvent(CaptureEvent.ShowProjectStatus(Bundle()))
        idle()
        effects.filterIsInstance<CaptureEffect.ShowProjectStatusPopupWindow>().last()
            .btns.single { it.txt == "删除项目" }.clickListener.isEnabled
        idle()
        val host = Robolectric.buildActivity(ControlPanelTest.Host::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val confirm = (actions.single() as BaseAction.ActivityAction).block as suspend (BaseActivity) -> Any?
        CoroutineScope(Dispatchers.Main).launch { confirm(host) }
        idle()
        api.failNext(500)
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.f101.vrlite.base.uicomponents.R.id.button_positive).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (popup("删除空间失败")) break
            Thread.sleep(20)
        }
        api.stop()
        assertTrue(popup("删除空间失败"))
        assertNotNull(runBlocking(Dispatchers.IO) { projects.findBySpaceCreateTime(t) })
    }

    @Test fun thePanelRefusesWorkWhileARestoreLoadsThePoints() {
        val restore = RestoreViewModel()
        val workflow = AlgorithmWorkflowViewModel()
        val panel = PointCloudPanelViewModel()
        panel.sendEvent(PointCloudPanelEvent.BindViewModel(ControlPanelViewModel(), capture(2400L, restore),
            VerticalViewViewModel(), PointCloudViewModel(), workflow, restore))
        val sent = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { workflow.eventFlow.collect { sent += it } }
        idle()
        restore.setState { RestoreContract.RestoreState(true, RestoreContract.RestoreStage.POINT_CLOUD) }
        panel.sendEvent(PointCloudPanelEvent.Unlock.INSTANCE)
        idle()
        assertTrue(popup("正在载入数据，暂无法操作"))
        assertTrue(sent.none { it is AlgorithmWorkflowEvent.WorkflowUnlock })
    }
}
