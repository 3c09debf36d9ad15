// Stand-in for the uploader SDK's utility hooks: the app installs a receiver for engine events.
package com.ss.bduploader;

import org.json.JSONObject;

public final class BDUploadUtil {
    public interface EventEngineUploader {
        void onEvent(String event, JSONObject params);
    }

    public static volatile EventEngineUploader eventEngineUploader;

    private BDUploadUtil() {
    }
}
