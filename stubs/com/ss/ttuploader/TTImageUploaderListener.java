// Stand-in for the TT uploader SDK's listener: 0 all done, 1 progress, 2/4 failure, 3 one file done.
package com.ss.ttuploader;

public interface TTImageUploaderListener {
    void onNotify(int what, long parameter, TTImageInfo info);
}
