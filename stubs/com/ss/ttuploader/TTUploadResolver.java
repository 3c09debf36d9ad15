// Stand-in for the TT uploader SDK's DNS settings: the stand-in resolves through the system.
package com.ss.ttuploader;

public final class TTUploadResolver {
    private TTUploadResolver() {
    }

    public static void setDNSType(int main, int backup, int mainType, int backupType, int timeout) {
    }
}
