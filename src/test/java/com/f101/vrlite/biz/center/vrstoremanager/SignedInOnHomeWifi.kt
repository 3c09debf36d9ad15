package com.f101.vrlite.biz.center.vrstoremanager

import android.net.wifi.WifiManager
import com.bravador.components.PanoramaSdk
import com.bytedance.sdk.account.api.AccountApi
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi
import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.services.ServiceLocator
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** The API stand-in with a server space "kitchen", the phone on home Wi-Fi, and [phone] signed in. */
suspend fun <T> signedInOnHomeWifi(phone: String, block: suspend (IAccountApi) -> T): T {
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
        account.userApi.sendVerifyCode(phone).first()
        account.userApi.loginByVerifyCode(phone, AccountApi.sentCode(phone)!!).toList()
        return block(account)
    } finally {
        shadowOf(wifi).setConnectionInfo(before)
        server.stop()
    }
}
