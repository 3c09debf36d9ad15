// Stand-in for the TT uploader SDK's per-file notification payload.
package com.ss.ttuploader;

public class TTImageInfo {
    public String mImageUri;
    public String mImageToskey;
    public int mFileIndex;
    public long mProgress;
    public long mErrcode;
    public String mMetaInfo;

    @Override
    public String toString() {
        return "TTImageInfo(index=" + mFileIndex + ", uri=" + mImageUri + ", progress=" + mProgress + ", err=" + mErrcode + ")";
    }
}
