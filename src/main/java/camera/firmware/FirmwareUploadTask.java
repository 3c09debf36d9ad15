/*
 * Sends a firmware file to a camera as one multipart/form-data HTTP POST inside an AsyncTask and
 * passes progress and the outcome to a FwUpgradeListener. doInBackground computes the exact body
 * length for fixed-length streaming, writes the file in chunks while publishing fractions from 0.0
 * to 1.0, and maps the outcome to 0 for success, -14046 for cancel, -14004 for a non-200 reply and
 * -14005 for an IOException. cancelUpload may be called from another thread; it marks the task
 * cancelled and drops the connection. Whichever of onCancelled or onPostExecute runs clears the
 * listener, so it hears one final result.
 */
package camera.firmware;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.sdkcamera.upgrade.FwUpgradeListener;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class FirmwareUploadTask extends AsyncTask<String, Double, Integer> {

    public static final CameraLogger logger = CameraLogger.getLogger(FirmwareUploadTask.class);

    public File file;
    public FwUpgradeListener listener;
    public HttpURLConnection connection;
    /**
     * A fresh random UUID per task; it delimits the multipart body and is named in the
     * Content-Type header.
     */
    public String boundary;
    public BaseCamera camera;

    public FirmwareUploadTask(BaseCamera camera, String filePath, FwUpgradeListener listener) {
        this.file = new File(filePath);
        this.listener = listener;
        this.boundary = UUID.randomUUID().toString();
        this.camera = camera;
    }

    /**
     * cancel(false) does not interrupt the worker thread; disconnecting makes a blocked write or
     * response read fail so the task can finish.
     */
    public void cancelUpload() {
        super.cancel(false);
        disconnect();
    }

    /**
     * Nulling the field lets this be called again, from cancelUpload, the error path and the
     * success path, without effect.
     */
    public final void disconnect() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Runs in finally even after the explicit closes on the success path; an IOException from
     * close is ignored.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public Integer doInBackground(String... params) {
        // -14046 reports a cancelled upload
        if (isCancelled()) return -14046;

        publishProgress(0.0);
        FileInputStream fis = null;
        DataOutputStream dos = null;
        try {
            fis = new FileInputStream(file);

            // Host, port and path are joined with nothing between them, so any separators must
            // already be part of those values.
            URL url = new URL(camera.getCameraHost() + camera.getPort() + camera.getFirmwareUploadPath());

            Network autoBindNetwork = null;
            // For Wi-Fi cameras, the first network of type WIFI is used so the request goes over
            // that network rather than the system's default route; otherwise the plain URL
            // connection is used.
            if (camera.getConnectType() == BaseCamera.ConnectType.WIFI) {
                ConnectivityManager connectivityManager = (ConnectivityManager) CameraModule.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network n : networks) {
                    NetworkInfo info = connectivityManager.getNetworkInfo(n);
                    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        autoBindNetwork = n;
                        break;
                    }
                }
            }
            connection = autoBindNetwork != null
                    ? (HttpURLConnection) autoBindNetwork.openConnection(url)
                    : (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);

            long totalLength = (new StringBuilder("--").append(boundary).append("\r\n").toString()).getBytes("UTF-8").length;
            totalLength += (new StringBuilder("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n").toString()).getBytes("UTF-8").length;
            totalLength += (new StringBuilder("Content-Type:application/octet-stream \r\n").toString()).getBytes("UTF-8").length;
            totalLength += (new StringBuilder("\r\n").toString()).getBytes("UTF-8").length;
            totalLength += (new StringBuilder("\r\n").toString()).getBytes("UTF-8").length;
            totalLength += (new StringBuilder("--").append(boundary).append("--\r\n").toString()).getBytes("UTF-8").length;

            totalLength += file.length();
            logger.i("totalLength: " + totalLength);
            // Has to be set before connect().
            connection.setFixedLengthStreamingMode(totalLength);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Close");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.connect();

            dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes(new StringBuilder("--").append(boundary).append("\r\n").toString());
            // Written as UTF-8 bytes, not writeBytes, so a non-ASCII file name matches the length
            // counted above.
            dos.write(new StringBuilder("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n").toString().getBytes("UTF-8"));
            dos.writeBytes("Content-Type:application/octet-stream \r\n");
            dos.writeBytes("\r\n");

            // Chunks are at most 256 KiB. When available() reports the remaining bytes, a 600 KiB
            // file goes out as 256, 256 and 88 KiB. The buffer is sized by the first chunk, and
            // later chunks are no larger.
            int bufferSize = 256 * 1024;
            int bytesAvailable = Math.min(fis.available(), bufferSize);
            byte[] buffer = new byte[bytesAvailable];
            int bytesRead = fis.read(buffer, 0, bytesAvailable);
            long totalWriteLength = 0;
            // Stops when read returns 0 or -1, which happens once available() drops to 0 at end of
            // file.
            while (bytesRead > 0) {
                if (isCancelled()) {
                    return -14046;
                }
                dos.write(buffer, 0, bytesAvailable);
                totalWriteLength += bytesAvailable;
                // Fraction of file bytes sent; for example, 512 KiB written of a 1 MiB file
                // publishes 0.5.
                publishProgress(totalWriteLength * 1.0 / file.length());
                bytesAvailable = Math.min(fis.available(), bufferSize);
                bytesRead = fis.read(buffer, 0, bytesAvailable);
            }
            dos.writeBytes("\r\n");
            dos.writeBytes(new StringBuilder("--").append(boundary).append("--\r\n").toString());
            publishProgress(1.0);

            // Blocks until the camera replies, bounded by the 60-second read timeout.
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            logger.d("update firmware to camera, http url connection: response code: " + responseCode + ", response message: " + responseMessage);

            fis.close();
            dos.flush();
            dos.close();

            disconnect();
            // A cancel that arrives while the reply is awaited still yields the cancel code.
            if (isCancelled()) return -14046;

            if (responseCode == HttpURLConnection.HTTP_OK) {

                logger.d("camera upload firmware ok");
                return 0;

            } else {

                if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    logger.e("camera upload firmware http error 400");
                } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    logger.e("camera upload firmware http error 500");
                } else {
                    logger.e("camera upload firmware http error other");
                }
                // Any status other than 200 yields -14004; codes 400 and 500 only get their own
                // log line.
                return -14004;
            }
        } catch (IOException e) {
            logger.e("camera upload firmware io exception");
            e.printStackTrace();
            disconnect();
            // Covers timeouts, file errors and a connection dropped by cancelUpload.
            return -14005;
        } finally {
            closeQuietly(fis);
            closeQuietly(dos);
        }
    }

    /**
     * Runs instead of onPostExecute once the task is cancelled, so the returned code is not
     * delivered here.
     */
    @Override
    public void onCancelled() {
        logger.d("upload firmware to camera cancel");
        super.onCancelled();
        if (listener != null) {
            listener.onUpgradeCancel();
            listener = null;
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        logger.d("upload firmware to camera result: " + result);
        if (listener != null) {
            if (result == 0) {
                listener.onUpgradeSuccess();
            } else {
                if (result == -14046) {
                    listener.onUpgradeCancel();
                } else {
                    // Every non-zero, non-cancel code, including the IOException code, is reported
                    // with the same message.
                    listener.onUpgradeFail(result, "Http Server Error");
                }
            }
            listener = null;
        }
    }

    @Override
    public void onProgressUpdate(Double... progress) {
        // Progress values run from 0.0 to 1.0, as published by doInBackground.
        logger.d("upload firmware to camera progress: " + progress[0]);
        if (listener != null) {
            listener.onUpgradeProgress(progress[0]);
        }
    }

}
