// Stand-in for the TT uploader SDK's image uploader: hands the files to the bduploader stand-in's
// engine (POST to <vrlite.upload.base_url>/upload/...) and maps its notifications to the TT codes
// (0 all done, 1 progress, 3 one file done, 2 one file failed).
package com.ss.ttuploader;

import com.ss.bduploader.BDImageXInfo;
import com.ss.bduploader.BDImageXUploader;
import com.ss.bduploader.BDImageXUploaderListener;

public class TTImageUploader {
    private final BDImageXUploader engine = new BDImageXUploader();
    private volatile TTImageUploaderListener listener;

    public TTImageUploader() {
        engine.setServiceID("tt-image");
    }

    public void setImageUploadDomain(String domain) {
        engine.setUploadDomain(domain);
    }

    public void setFilePath(int count, String[] files) {
        engine.setFilePath(count, files);
    }

    public void setFileRetryCount(int count) {
        engine.setFileRetryCount(count);
    }

    public void setSocketNum(int num) {
    }

    public void setSliceTimeout(int seconds) {
        engine.setRWTimeout(seconds);
    }

    public void setMaxFailTime(int value) {
    }

    public void setAuthorization(String token) {
        engine.setTopSessionToken(token);
    }

    public void setEnableHttps(int value) {
        engine.setEnableHttps(value);
    }

    public void setUserKey(String key) {
        engine.setTopAccessKey(key);
    }

    public void setOpenBoe(boolean value) {
    }

    public void setListener(TTImageUploaderListener listener) {
        this.listener = listener;
    }

    public void start() {
        engine.setListener(new BDImageXUploaderListener() {
            @Override
            public int imageXUploadCheckNetState(int type, int timeoutCount) {
                return 1;
            }

            @Override
            public void onLog(int level, int code, String info) {
            }

            @Override
            public void onNotify(int type, long progress, BDImageXInfo bd) {
                TTImageUploaderListener l = listener;
                if (l == null) {
                    return;
                }
                TTImageInfo info = null;
                if (bd != null) {
                    info = new TTImageInfo();
                    info.mFileIndex = bd.mFileIndex;
                    info.mImageUri = bd.mImageTosKey;
                    info.mImageToskey = bd.mImageTosKey;
                    info.mProgress = bd.mProgress;
                    info.mErrcode = bd.mErrorCode;
                    info.mMetaInfo = bd.mMetaInfo;
                }
                switch (type) {
                    case 0: l.onNotify(0, progress, null); break;
                    case 1: l.onNotify(1, progress, info); break;
                    case 6: l.onNotify(3, progress, info); break;
                    case 7: l.onNotify(2, progress, info); break;
                    default: break;
                }
            }
        });
        engine.start();
    }

    public void stop() {
        engine.close();
    }

    public void close() {
        engine.close();
    }
}
