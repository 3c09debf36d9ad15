/*
 * One coroutine test uploads a file through the upload flow to a local ApiServer. It points the
 * upload base URL at the server through a system property, initialises the network stack, and
 * fetches an upload token. It then checks that the server received the file's bytes, and that a
 * missing file ends its flow as FAILED.
 */
package com.f101.vrlite.common.bduploader

import com.f101.vrlite.common.network.TtnetInitializer
import com.f101.vrlite.common.upload.status.UploadState
import com.f101.vrlite.common.upload.status.UploadType
import com.f101.vrlite.stubserver.ApiServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadFilesTest {
    @Test fun filesReachTheUploadServerWithAFetchedToken() = runBlocking {
        val server = ApiServer.start(0).pointAppAt()
        // The property is set before the network is initialised and cleared in finally, so other
        // tests use the normal address.
        System.setProperty("vrlite.upload.base_url", server.baseUrl)
        try {
            val app = RuntimeEnvironment.getApplication()
            TtnetInitializer.FACTORY.getInstance().configure(true)
            TtnetInitializer.FACTORY.getInstance().init(app, app, false)
            val token = collectAuthCoroutine(UploadType.IMAGE_X)
            // The 1000 bytes count up and wrap through the byte range, so a truncated or reordered
            // upload would not match.
            val file = File(app.filesDir, "pano.jpg").apply { writeBytes(ByteArray(1000) { it.toByte() }) }

            val infos = UploadFlowFactory.INSTANCE.createUploadFlow(listOf(file.path), token).toList()
            assertEquals(UploadState.SUCCESS, infos.last().state)
            // single() also fails if the server received more or fewer than one upload.
            assertArrayEquals(file.readBytes(), server.uploads.values.single())
            // a file that is not there ends the flow with FAILED
            val missing = UploadFlowFactory.INSTANCE.createUploadFlow(listOf(file.path + ".gone"), token).toList()
            assertEquals(UploadState.FAILED, missing.last().state)
        } finally {
            server.stop()
            System.clearProperty("vrlite.upload.base_url")
        }
    }
}
