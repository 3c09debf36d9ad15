// Stand-in for the uploader SDK's object listener. onNotify types: 0 all done, 1 progress,
// 6 file succeeded, 7 file failed.
package com.ss.bduploader;

public interface BDObjectUploaderListener {
    int objectUploadCheckNetState(int type, int timeoutCount);

    void onLog(int level, int code, String info);

    void onNotify(int type, long progress, BDObjectInfo info);
}
