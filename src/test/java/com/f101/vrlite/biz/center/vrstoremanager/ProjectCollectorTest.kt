/*
 * Checks under Robolectric that ProjectCollector's refresh lists the signed-in user's server
 * spaces, and lists none once that user signs out. The test runs inside signedInOnHomeWifi, which
 * supplies a signed-in account and a server space named kitchen. The same collector is refreshed
 * twice, and snapshotProjects is read only after each refresh has resumed the test.
 */
package com.f101.vrlite.biz.center.vrstoremanager

import android.net.wifi.WifiManager
import com.bravador.components.PanoramaSdk
import com.bytedance.sdk.account.api.AccountApi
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
        signedInOnHomeWifi("13800000002") { account ->
            val collector = ProjectCollector()
            // suspendCoroutineUninterceptedOrReturn hands the test's own continuation to
            // refreshAfterDelay, so the next line runs only after that call resumes it or returns
            // a result directly.
            suspendCoroutineUninterceptedOrReturn { collector.refreshAfterDelay(it) }
            val project = collector.snapshotProjects().single { it.spaceName == "kitchen" }
            // single throws if there is no kitchen project or more than one, so a duplicate also
            // fails the test.
            assertEquals(account.dataApi.getCurrentUser().userInfo.userId, project.userId)

            account.userApi.logout()
            suspendCoroutineUninterceptedOrReturn { collector.refreshAfterDelay(it) }
            assertTrue(collector.snapshotProjects().isEmpty())
        }
    }
}
