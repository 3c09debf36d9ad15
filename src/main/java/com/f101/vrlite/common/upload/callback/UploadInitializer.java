/*
 * register installs UploadConfigImpl on UploadAuthManager and routes the uploader's engine events
 * to logEvent, whose body is empty.
 */
package com.f101.vrlite.common.upload.callback;

import com.ss.android.common.upload.UploadAuthManager;
import com.ss.bduploader.BDUploadUtil;

import org.json.JSONObject;

public final class UploadInitializer {

    public static final UploadInitializer instance = new UploadInitializer();

    private UploadInitializer() {
    }

    private static void logEvent(String event, JSONObject params) {
    }

    public final void register() {
        UploadAuthManager.INSTANCE.setConfig(new UploadConfigImpl());
        BDUploadUtil.eventEngineUploader = (event, params) -> logEvent(event, params);
    }
}
