// Stand-in for the uploader SDK's image listener (same notification types as the object one).
package com.ss.bduploader;

public interface BDImageXUploaderListener {
    int imageXUploadCheckNetState(int type, int timeoutCount);

    void onLog(int level, int code, String info);

    void onNotify(int type, long progress, BDImageXInfo info);
}
