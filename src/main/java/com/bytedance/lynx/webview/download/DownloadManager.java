/*
 * Keeps one manager per download name and takes a package through download, md5 check, unzip and
 * install. Each step is recorded in a DownloadStore so a later call can resume. startDownload
 * skips everything when the requested md5 is already installed, reuses a finished download with
 * the same md5, or else calls doDownload. decompress then checks and unzips the archive, and
 * applyUpdate copies the pending record into the installed record and clears it. Unzip failures
 * are counted, and resetIfTooManyRetries discards the download after more than five.
 * getInstalledInfo reads the installed record under a shared lock and caches it.
 */
package com.bytedance.lynx.webview.download;

import android.os.Bundle;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.internal.SdkContext;
import com.bytedance.lynx.webview.internal.SdkSettings;
import com.bytedance.lynx.webview.util.DownloadPathUtils;
import com.bytedance.lynx.webview.util.FileUtils;
import com.bytedance.lynx.webview.util.LogUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 负责管理下载、检查md5、解压缩
 */
public class DownloadManager {
    /**
     * Created lazily inside the static synchronized getInstance; entries are never removed.
     */
    private static HashMap<String, DownloadManager> instances;
    private final String downloadName;
    private final DownloadStore store;

    // 多线程访问store的方法需加锁
    private final Object lock = new Object();

    // 缓存当前安装信息. 同一个name只有一个DownloadManager对象
    private volatile InstalledInfo cachedInfo;
    private DownloadManager(String downloadName) {
        this.downloadName = downloadName;
        this.store = new DownloadStore(downloadName);
    }

    /**
     * The same name returns the same object for the process lifetime, so all callers share one
     * store and one cachedInfo.
     */
    synchronized static public DownloadManager getInstance(String downloadName) {
        if (instances == null) {
            instances = new HashMap<>();
        }

        DownloadManager instance = instances.get(downloadName);
        if (instance == null) {
            instance = new DownloadManager(downloadName);
            instances.put(downloadName, instance);
        }
        return instance;
    }

    /**
     * Writes under lock so it cannot interleave with the reads in getInstalledInfo.
     */
    private void saveUpdate(String downloadUrl, String md5, String path, String decompressPath, String abi, String host, long patchSize) {
        synchronized (lock) {
            store.saveInstalledInfo(downloadUrl, md5, path, decompressPath, abi, host, patchSize);
        }
    }

    /**
     * Uses the app's DownloadHandler only when one is registered and sdk_use_app_download_handler
     * is on; otherwise it uses SdkDownloader. A change of handler type since the last call first
     * clears the stored download info, so one handler's leftovers are not reused by the other. On
     * success it records url, path, abi, host and md5 and marks the download finished, which
     * startDownload and decompress check later.
     */
    private boolean doDownload(String downloadUrl, String md5, String path, String abi, String host, int webviewVersion) {
        boolean success = false;
        LogUtil.info("DownloadManager", "doDownload. DownloadName: " + downloadName + " url: " + downloadUrl + " path: " + path);
        boolean useAppHandler = SdkSettings.getInstance().getBoolean("sdk_use_app_download_handler", false);
        TTWebSdk.DownloadHandler handler = SdkContext.getDownloadHandler();
        if (handler != null && useAppHandler) {
            if (!"app_handler".equals(store.getDownloadHandlerType())) {
                store.clearDownloadInfo();
                store.setDownloadHandlerType("app_handler");
            }
            int sdkDownloadHandlerType = SdkSettings.getInstance().getInt("sdk_download_handler_type", 0);
            Bundle extraInfo = new Bundle();
            extraInfo.putInt("sdk_download_handler_type", sdkDownloadHandlerType);

            // With handler type 0, the default, an existing file at path is removed before the app
            // handler writes. Other types leave it, and the type is also passed to the handler in
            // extraInfo.
            if (sdkDownloadHandlerType == 0) deleteFile(path);
            success = handler.download(downloadUrl, path, extraInfo);
            if (success) {
                LogUtil.info("DownloadManager", "downloadByAppHandler download success. DownloadName: " + downloadName + " url: " + downloadUrl + " path: " + path);
            } else {
                LogUtil.info("DownloadManager", "downloadByAppHandler download fail. DownloadName: " + downloadName + " url: " + downloadUrl + " path: " + path);
            }
        } else {
            if (!"sdk_handler".equals(store.getDownloadHandlerType())) {
                store.clearDownloadInfo();
                store.setDownloadHandlerType("sdk_handler");
            }
            success = new SdkDownloader(downloadUrl, path, webviewVersion, store).download();
            if (success) {
                LogUtil.info("DownloadManager", "downloadBySDK download success. DownloadName: " + downloadName + " url: " + downloadUrl + " path: " + path);
            } else {
                LogUtil.info("DownloadManager", "downloadBySDK download fail. DownloadName: " + downloadName + " url: " + downloadUrl + " path: " + path);
            }
        }

        if (success) {
            store.setDownloadUrl(downloadUrl);
            store.setDownloadPath(path);
            store.setDownloadAbi(abi);
            store.setDownloadHost(host);
            // This is the caller's expected md5; decompress later compares it with the file's
            // actual md5.
            store.setDownloadMd5(md5);
            store.setDownloadFinished(true);
        }
        return success;
    }

    /**
     * The archive must have finished downloading and must match the md5 recorded with it. An md5
     * mismatch discards the archive and the download record so the next call downloads again; only
     * an unzip failure increments the count and removes the partial output.
     */
    private boolean decompress(String outputPath) {
        String path = store.getDownloadPath();
        boolean existFile = store.isDownloadFinished();
        if (path.isEmpty() || !existFile) {
            LogUtil.info("DownloadManager", "decompress fail: not download finish. file: " + path + " decompressPath: " + outputPath);
            return false;
        }

        // check md5
        String md5 = store.getDownloadMd5();
        // A null result from getMd5 fails md5.equals, so it is treated as a mismatch.
        String realMd5 = FileUtils.getMd5(path);
        if (!md5.equals(realMd5)) {
            LogUtil.info("DownloadManager", "decompress fail. md5 error. md5: " + md5 + " realMd5: " + realMd5);
            deleteFile(path);
            store.clearDownloadInfo();
            return false;
        }

        // decompress
        boolean success = FileUtils.unzip(path, outputPath);

        if (success) {
            // Recording outputPath lets applyUpdate succeed and lets a later startDownload skip
            // unzipping. The archive is deleted once unpacked.
            store.setDecompressPath(outputPath);
            deleteFile(path);
            LogUtil.info("DownloadManager", "decompress success. file: " + path + " decompressPath: " + outputPath);
        } else {
            int count = store.getDecompressFailCount();
            store.setDecompressFailCount(count + 1);
            // Removes half-extracted output so a later attempt does not start from it.
            deleteFile(outputPath);
            LogUtil.info("DownloadManager", "decompress fail: unzip error. file: " + path + " decompressPath: " + outputPath);
        }
        return success;
    }

    /**
     * Empty or non-existent paths are ignored, so callers can pass store values without checking
     * them first.
     */
    private void deleteFile(String path) {
        if (path.isEmpty()) {
            return;
        }
        File f = new File(path);
        if (f.exists()) {
            FileUtils.delete(f, true);
        }
    }

    /**
     * Success depends only on a recorded decompress path. A failed apply keeps the pending record,
     * so the next startDownload resumes from it.
     */
    private boolean applyUpdate() {
        String downloadUrl = store.getDownloadUrl();
        String md5 = store.getDownloadMd5();
        String path = store.getDownloadPath();
        String abi = store.getDownloadAbi();
        String host = store.getDownloadHost();
        String decompressPath = store.getDecompressPath();
        long patchSize = store.getPatchSize();

        boolean success = !decompressPath.isEmpty();
        if (success) {
            saveUpdate(downloadUrl, md5, path, decompressPath, abi, host, patchSize);
            // 这里仅在应用更新成功才清空
            store.clearDownloadInfo();
            LogUtil.info("DownloadManager", "update success. DownloadName: " + downloadName + " url: " + downloadUrl);
            return true;
        } else {
            LogUtil.info("DownloadManager", "update fail. Reason: decompress. DownloadName: " + downloadName + " url: " + downloadUrl);
            return false;
        }
    }

    /**
     * Needs seven or more ASCII letters or digits: "a1b2c3d" passes, but "abc123" (six) and
     * "abc-1234" do not. Names that fail are never deleted by cleanOldDirs.
     */
    private boolean isValidDirName(String name) {
        return name.length() >= 7 && name.matches("^[A-Za-z0-9]{7,}$");
    }

    /**
     * Keeps a child when any of three strings starts with its name: the stored installed version,
     * the pending download md5, or the version from getInstalledInfo, which may be cached. For
     * example, child "abc1234" survives while the installed version is "abc1234". A valid name
     * matching none of them is deleted.
     */
    public void cleanOldDirs() {
        String dirPath = DownloadPathUtils.getDownloadDir(downloadName);
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        String decompressPath = store.getInstalledVersion();
        String pendingUpdatePath = store.getDownloadMd5();
        InstalledInfo info = getInstalledInfo();
        String installedPath = info.getVersion();
        String[] children = dir.list();
        for (int i = 0; i < children.length; ++i) {
            if ((decompressPath == null || !decompressPath.startsWith(children[i]))
                && (pendingUpdatePath == null || !pendingUpdatePath.startsWith(children[i]))
                && (installedPath == null || !installedPath.startsWith(children[i]))
                && isValidDirName(children[i])) {
                deleteFile(dirPath + children[i]);
                LogUtil.info("DownloadManager", "clean dir: " + dirPath + children[i]);
            }
        }
    }

    /**
     * Called on the thread running startDownload, in the order onStart, onDownloadFinished,
     * onDecompressFinished. The first two are skipped when a matching finished download exists,
     * and the third when it is already unzipped.
     */
    public interface DownloadListener {
        void onStart();
        void onDownloadFinished(boolean success);
        void onDecompressFinished(boolean success);
    }

    /**
     * Returns true only when the requested md5 ends up installed. Stage names are recorded under
     * event as each step completes. Each step is skipped if the store shows it done, so repeated
     * calls with one md5 resume where the last one stopped.
     */
    public  boolean startDownload(String downloadUrl, String md5, String path, String abi, String host, int webviewVersion, String event, DownloadListener listener) {
        com.bytedance.lynx.webview.internal.EventRecorder.record(event, "downloading");

        // When this md5 is already installed, only the abi and host key are refreshed and nothing
        // is downloaded.
        if (store.getInstalledVersion().equals(md5)) {
            LogUtil.info("No need download. Only update version and abi. DownloadName: " + downloadName);
            store.setInstalledAbi(abi);
            store.setInstalledHostKey(host);
            com.bytedance.lynx.webview.internal.EventRecorder.record(event, "updateSuccess");
            return true;
        }

        // A finished download is reused only when its md5 equals the requested one; any other md5
        // starts a new download.
        boolean downloadSuccess = store.getDownloadMd5().equals(md5) && store.isDownloadFinished();
        if (!downloadSuccess) {
            if (listener != null) {
                listener.onStart();
            }
            downloadSuccess = doDownload(downloadUrl, md5,  path, abi, host, webviewVersion);
            if (listener != null) {
                listener.onDownloadFinished(downloadSuccess);
            }
        }

        if (downloadSuccess) {
            com.bytedance.lynx.webview.internal.EventRecorder.record(event, "downloadSuccess");
            // A decompress path already recorded for the pending download means unzipping is
            // skipped and applyUpdate runs directly.
            String decompressPath = store.getDecompressPath();
            boolean isDecompress = !decompressPath.isEmpty();
            if (!isDecompress) {
                decompressPath = DownloadPathUtils.getDecompressDir(downloadName, md5);
                isDecompress = decompress(decompressPath);
                if (listener != null) {
                    listener.onDecompressFinished(isDecompress);
                }
            }
            if (isDecompress) {
                com.bytedance.lynx.webview.internal.EventRecorder.record(event, "decompressSuccess");
                boolean result = applyUpdate();
                if (result) {
                    com.bytedance.lynx.webview.internal.EventRecorder.record(event, "updateSuccess");
                }
                return result;
            }
        }

        // Every failure path ends here, so repeated unzip failures eventually trigger the reset.
        resetIfTooManyRetries();
        return false;
    }

    /**
     * A count above five (6 or more) deletes the archive and clears the download record, so the
     * next startDownload downloads afresh.
     */
    public void resetIfTooManyRetries() {
        int count = store.getDecompressFailCount();
        if (count > 5) {
            String path = store.getDownloadPath();
            deleteFile(path);
            store.clearDownloadInfo();
        }
    }

    /**
     * An all-empty instance means nothing usable is installed for the current host.
     */
    public static class InstalledInfo {
        private final String path; // 安装的文件夹
        private final String version; // 安装的文件夹名称
        private final String abi;
        private final String hostKey;

        public InstalledInfo(String path, String version, String abi, String hostKey) {
            this.path = path;
            this.version = version;
            this.abi = abi;
            this.hostKey = hostKey;
        }

        public String getPath() {
            return path;
        }
        public String getVersion() {
            return version;
        }
        public String getAbi() {
            return abi;
        }
    }

    /**
     * The fast path reads the volatile cache without locking; a miss reads the store under lock.
     * An empty path or version, or a host key different from SdkContext's, returns an all-empty
     * InstalledInfo. That empty result is not cached, so the store is read again next time. Once
     * the cache is set, every later call returns it.
     */
    public InstalledInfo getInstalledInfo() {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        synchronized (lock) {
            String path = store.getInstalledPath();
            String version = store.getInstalledVersion();
            String abi = store.getInstalledAbi();
            String hostKey = store.getInstalledHostKey();
            if (path.isEmpty() || version.isEmpty() || !hostKey.equals(SdkContext.getHostKey())) {
                return new InstalledInfo("", "", "", "");
            }
            cachedInfo = new InstalledInfo(path, version, abi, hostKey);
            return cachedInfo;
        }
    }

}
