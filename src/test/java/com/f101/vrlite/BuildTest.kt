/*
 * Checks that the app's manifest and resources load under Robolectric by reading the package name
 * and the app_name string.
 */
package com.f101.vrlite

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test fun manifestAndResourcesLoad() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.f101.vrlite", app.packageName)
        assertEquals("VR Lite", app.getString(R.string.app_name))
    }
}
