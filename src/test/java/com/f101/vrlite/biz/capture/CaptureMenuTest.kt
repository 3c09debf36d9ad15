package com.f101.vrlite.biz.capture

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.f101.vrlite.base.components.activity.BaseActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.bytedance.sdk.a.a.e_2
import com.f101.vrlite.base.components.mvi.BaseAction
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEffect
import com.f101.vrlite.biz.capture.contract.CaptureContract.CaptureEvent
import com.f101.vrlite.biz.capture.viewmodel.CaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.PanoramaCameraViewModel
import com.f101.vrlite.biz.capture.viewmodel.PointCloudCaptureViewModel
import com.f101.vrlite.biz.capture.viewmodel.RestoreViewModel
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract.VerticalViewEvent
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.PointCloudViewModel
import com.f101.vrlite.biz.depend.point_cloud.viewmodel.VerticalViewViewModel
import com.f101.vrlite.common.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The project menu of the capture page: its buttons, and upload refused until signed in and every point locked. */
@RunWith(RobolectricTestRunner::class)
class CaptureMenuTest {
    private val effects = mutableListOf<CaptureEffect>()
    private val actions = mutableListOf<BaseAction>()

    @After fun signOut() = runBlocking { ServiceLocator.get(IAccountApi::class.java).dataApi.logout() } // the account outlives the test

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun menu(capture: CaptureViewModel): CaptureEffect.ShowProjectStatusPopupWindow {
        effects.clear()
        capture.sendEvent(CaptureEvent.ShowProjectStatus(Bundle()))
        idle()
        return effects.filterIsInstance<CaptureEffect.ShowProjectStatusPopupWindow>().single()
    }

    @Test fun uploadIsRefusedUntilSignedInAndEveryPointLocked() {
        val user = ServiceLocator.get(IAccountApi::class.java).userApi
        runBlocking {
            if (user.isLoggedIn()) user.getUserInfo() // getUserInfo is the API's logout call
            // A local project being shot ("add a local space" is renameSpace)
            ServiceLocator.get(IVRStoreManager::class.java).spaceService.renameSpace(2100L, "Living room")
        }
        val vertical = VerticalViewViewModel()
        val capture = openProject(2100L, vertical)
        vertical.sendEvent(VerticalViewEvent.EditingViewImageAdd(PointCloud(7L), null))
        idle()

        val popup = menu(capture)
        assertEquals("VR42", popup.vrId)
        assertEquals(listOf("上传空间", "删除项目", "重命名", "问题反馈"), popup.btns.map { it.txt })
        actions.clear()
        popup.btns[0].clickListener.isEnabled
        idle()
        assertTrue(actions.single() is BaseAction.ActivityAction) // to the sign-in page

        signIn()
        effects.clear()
        menu(capture).btns[0].clickListener.isEnabled
        idle()
        val refused = effects.filterIsInstance<CaptureEffect.ShowErrorPopupWindow>().single()
        assertEquals("上传失败，存在未对齐点位，需完成对齐", refused.firstContent)
    }

    private fun openProject(t: Long, vertical: VerticalViewViewModel): CaptureViewModel {
        val capture = CaptureViewModel()
        CoroutineScope(Dispatchers.Main).launch { capture.effectFlow.collect { effects += it } }
        CoroutineScope(Dispatchers.Main).launch { capture.actionFlow.collect { actions += it } }
        capture.sendEvent(CaptureEvent.InitSpace(t, "Living room", 42L, SpaceWorkStatus.SHOOTING, true, 1L))
        capture.sendEvent(CaptureEvent.BindViewModel(vertical, PointCloudViewModel(), AlgorithmWorkflowViewModel(),
            PointCloudCaptureViewModel(), PanoramaCameraViewModel(), RestoreViewModel()))
        return capture
    }

    @Test fun deleteRemovesTheProjectOnceConfirmed() {
        val spaces = ServiceLocator.get(IVRStoreManager::class.java).spaceService
        runBlocking { spaces.renameSpace(2200L, "Attic") }
        val capture = openProject(2200L, VerticalViewViewModel())
        idle()
        menu(capture).btns[1].clickListener.isEnabled // 删除项目
        idle()
        val host = Robolectric.buildActivity(ControlPanelTest.Host::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val confirm = (actions.single() as BaseAction.ActivityAction).block as suspend (BaseActivity) -> Any?
        CoroutineScope(Dispatchers.Main).launch { confirm(host) }
        idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.f101.vrlite.base.uicomponents.R.id.button_positive).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (actions.size == 2) break
            Thread.sleep(20)
        }
        assertTrue(actions[1] is BaseAction.ActivityAction) // back to the home page
        assertTrue(runBlocking { runCatching { spaces.getProject(2200L) }.isFailure })
    }

    private fun signIn() = runBlocking {
        val phone = "13800000002"
        val account = ServiceLocator.get(IAccountApi::class.java)
        account.userApi.loginByPhone(phone).first()
        account.userApi.loginByVerifyCode(phone, e_2.sentCode(phone)!!).toList()
        assertTrue(account.userApi.isLoggedIn())
    }
}
