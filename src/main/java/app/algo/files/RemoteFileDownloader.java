/*
 * Turns a string that may be a network URL into a local file path, downloading it when needed.
 * resolveLocalFile asks isRemoteUrl which case applies. For a URL, it has downloadFile stream the
 * response body into a newly named file under the given directory. Local paths pass through
 * unchanged.
 */
package app.algo.files;

import android.text.TextUtils;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class RemoteFileDownloader {
    public static final MediaLogger logger = MediaLogger.getLogger(RemoteFileDownloader.class);
    /**
     * @param localDir 如果是远程url，会先将文件下载到该本地目录下
     * @param fileUrl  url or file path
     * @return 是url，则返回下载后的本地路径（下载失败返回null）；说明是本地路径，则直接返回
     */
    public static String resolveLocalFile(File localDir, String fileUrl) {
        if (isRemoteUrl(fileUrl)) {
            logger.d("Download remote file, url = " + fileUrl);
            // A timestamp plus a random UUID keeps downloads into the same directory from sharing
            // a file name.
            File file = new File(localDir, System.currentTimeMillis() + "_" + UUID.randomUUID().toString());
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            downloadFile(fileUrl, file.getAbsolutePath());
            // downloadFile never reports failure, so the file's existence is the only success
            // signal. A partly written file is removed when the download fails.
            return file.exists() ? file.getAbsolutePath() : null;
        }
        return fileUrl;
    }

    public static void downloadFile(String fileUrl, String savePath) {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            URL url = new URL(fileUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.connect();
            in = new BufferedInputStream(connection.getInputStream());
            out = new BufferedOutputStream(new FileOutputStream(savePath));

            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // out is non-null only once the target file has been created, so only then is there a
            // partial file to remove.
            if (out != null) {
                //noinspection ResultOfMethodCallIgnored
                new File(savePath).delete();
            }
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static boolean isRemoteUrl(String liveRtspUrl) {
        if (TextUtils.isEmpty(liveRtspUrl)) return false;

        //判断是否是网络文件地址
        String regex = "^((https|http|ftp|rtsp|mms)?://).*";
        return liveRtspUrl.toLowerCase().matches(regex);
    }

}
