/*
 * Runs one upload for a space through the plugin's upload service in a fixed order: start, an
 * optional payload step, then finish.
 */
package com.f101.vrlite.biz.capture.store

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor

internal class UploadProjectCoroutine(
        private val store: StoreModel,
        private val spaceId: Long,
        private val uploadPayload: ProjectProcessor?
) {

    fun invokeSuspend() {
        store.storePlugin.uploadService.startUpload(spaceId)
        // With a null payload, the upload is still started and finished, with nothing sent in
        // between.
        uploadPayload?.let {
            store.storePlugin.uploadService.uploadPayload(spaceId, it)
        }
        store.storePlugin.uploadService.finishUpload(spaceId)
    }
}
