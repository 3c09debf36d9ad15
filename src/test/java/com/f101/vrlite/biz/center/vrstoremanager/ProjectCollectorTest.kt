package com.f101.vrlite.biz.center.vrstoremanager

import android.net.wifi.WifiManager
import com.bravador.components.PanoramaSdk
import com.bytedance.sdk.a.a.e_2
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.biz.center.vrstoremanager.userdata.ProjectCollector
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class ProjectCollectorTest {
    @Test fun refreshFetchesTheSignedInUsersSpacesAndEmptiesWhenSignedOut() = runBlocking {
        val server = ApiServer.start(0).pointAppAt()
        val app = RuntimeEnvironment.getApplication()
        PanoramaSdk.instance.init(app) // WifiUtil reads its context: on home Wi-Fi, not a camera's
        val wifi = PanoramaSdk.instance.appContext.applicationContext.getSystemService(WifiManager::class.java)
        val before = wifi.connectionInfo // the SDK keeps its first context: give its Wi-Fi back after
        try {
            TtnetInitializer.FACTORY.getInstance().configure(true)
            TtnetInitializer.FACTORY.getInstance().init(app, app, false)
            shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home") })
            server.addSpace("kitchen", 1000L)
            val account = ServiceLocator.get(IAccountApi::class.java)
            account.userApi.loginByPhone("13800000002").first()
            account.userApi.loginByVerifyCode("13800000002", e_2.sentCode("13800000002")!!).toList()
            val collector = ProjectCollector()
            suspendCoroutineUninterceptedOrReturn { collector.refreshAfterDelay(it) }
            val project = collector.snapshotProjects().single { it.spaceName == "kitchen" }
            assertEquals(account.dataApi.getCurrentUser().userInfo.userId, project.userId)

            account.userApi.getUserInfo() // the API's logout call
            suspendCoroutineUninterceptedOrReturn { collector.refreshAfterDelay(it) }
            assertTrue(collector.snapshotProjects().isEmpty())
        } finally {
            shadowOf(wifi).setConnectionInfo(before)
            server.stop()
        }
    }
}
