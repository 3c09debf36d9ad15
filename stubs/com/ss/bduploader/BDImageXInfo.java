// Stand-in for the uploader SDK's per-file notification payload.
package com.ss.bduploader;

public class BDImageXInfo {
    public String mImageTosKey;
    public int mFileIndex;
    public long mProgress;
    public long mErrorCode;
    public String mMetaInfo;
    public String mEncryptionMeta;
}
