package com.f101.vrlite.biz.center.vrstoremanager.upload.processor

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep
import com.f101.vrlite.biz.center.vrstoremanager.base.BaseUploadProcessor
import com.f101.vrlite.biz.center.vrstoremanager.base.proceedNextCoroutine
import com.f101.vrlite.biz.center.vrstoremanager.config.VRUploadConfig

/** First step of the chain: hands straight on to the local database check. */
class StartUploadProcessor(config: VRUploadConfig) : BaseUploadProcessor(config) {
    override val startState: UploadStep get() = UploadStep.START
    override val endState: UploadStep get() = UploadStep.LOCAL_DB

    override suspend fun run() {
        super.run()
        proceedNextCoroutine()
    }
}
