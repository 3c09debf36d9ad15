/*
 * Runs HTTP requests asynchronously on a three-thread pool created on first use, reporting
 * progress and the final Response through a Callback. request calls onRequestStart on the caller's
 * thread. A pool task then opens the connection with timeouts, headers, optional cookies, the TLS
 * factory and any body. It stores response cookies and reads a 2xx body as bytes or an error body
 * as text. Subclasses can supply the connection through createConnection and observe traffic
 * through the Listener from getListener, which defaults to a no-op.
 */
package com.bytedance.lynx.webview.util.http;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.lynx.webview.internal.SdkSettings;
import com.bytedance.lynx.webview.util.SdkCookieManager;
import com.bytedance.lynx.webview.util.SdkLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient implements HttpRequester {

    /**
     * Created on first use by execute, so a client that never sends a request starts no threads.
     */
    private ExecutorService executor;
    /**
     * Non-null only when the "sdk_enable_setting_with_cookie" setting is true; an exception while
     * reading that setting leaves cookies off. When present, it supplies stored cookies for each
     * request and saves the cookies from each response.
     */
    SdkCookieManager cookieManager;

    private static final Listener NO_OP_LISTENER = new NoOpListener();

    public HttpClient() {
        try {
            if (SdkSettings.getInstance().getBoolean("sdk_enable_setting_with_cookie", false)) {
                cookieManager = new SdkCookieManager(null, CookiePolicy.ACCEPT_ALL);
            }
        } catch (Exception ignored) {
        }
    }

    private void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(task);
    }

    /**
     * Progress is the running byte count, not a percentage. For example, a 5000-byte body read in
     * full 2048-byte chunks reports 2048, 4096, 5000. A null stream returns null.
     */
    private byte[] readBytes(InputStream in, Callback callback) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[2048];
        int numRead;
        int length = 0;
        while ((numRead = in.read(bytes, 0, bytes.length)) != -1) {
            out.write(bytes, 0, numRead);
            length += numRead;
            if (callback != null) {
                callback.onDownloadProgress(length);
            }
        }
        out.flush();
        return out.toByteArray();
    }

    /**
     * Decodes with the platform default charset and reports progress as characters read so far, so
     * multi-byte text reports less than its byte size. Used only for the error stream, where a
     * null stream gives a null errorBody.
     */
    private String readString(InputStream in, Callback callback) throws IOException {
        if (in == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        char[] buffer = new char[2048];
        int numRead;
        while ((numRead = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, numRead);
            if (callback != null) {
                callback.onDownloadProgress(builder.length());
            }
        }
        reader.close();
        return builder.toString();
    }

    private HttpURLConnection openConnection(Request request, Callback callback)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        URL httpUrl = new URL(request.url);
        HttpURLConnection connection = createConnection(httpUrl);
        if (connection instanceof HttpsURLConnection) {
            SdkLog.log("TT_WEBVIEW", "use HttpsURLConnection, url : " + httpUrl.toString());
            // HTTPS connections get a socket factory from a TLS SSLContext initialised with
            // default key and trust managers, wrapped in TlsSocketFactory.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            SSLSocketFactory tlsSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
            ((HttpsURLConnection) connection).setSSLSocketFactory(tlsSocketFactory);
        }
        // Request.timeoutMs applies to both connecting and reading; it is 3000 ms unless the
        // caller changes it.
        connection.setConnectTimeout(request.timeoutMs);
        connection.setReadTimeout(request.timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (request.headers != null) {
            for (String key : request.headers.keySet()) {
                connection.addRequestProperty(key, request.headers.get(key));
            }
        }

        try {
            if (cookieManager != null) {
                // Stored cookies are joined into one header; for example, "a=1" and "b=2" become
                // "a=1; b=2". Any failure here, such as a malformed URI, is swallowed, and the
                // request goes out without cookies.
                final Map<String, List<String>> loadedHeaders = cookieManager.get(new URI(request.url), new HashMap<String, List<String>>());
                StringBuilder builder = new StringBuilder();
                if (loadedHeaders != null) {
                    final List<String> cookieList = loadedHeaders.get("Cookie");
                    if (cookieList != null) {
                        for (String cookie : cookieList) {
                            if (builder.length() > 0) {
                                builder.append("; ");
                            }
                            builder.append(cookie);
                        }
                    }
                }

                final String cookies = builder.toString();
                if (!cookies.isEmpty()) {
                    connection.addRequestProperty("Cookie", cookies);
                }
            }
        } catch (Exception  ignored) {
        }

        // Only POST, PUT and PATCH write a body, encoded with the platform default charset, and
        // upload progress is reported only as 0 and 100 around the write. Any other method is sent
        // as given, or as GET when it is null or empty, and its body is ignored.
        if ("POST".equals(request.method) || "PUT".equals(request.method) || "PATCH".equals(request.method)) {
            connection.setRequestMethod(request.method);
            if (request.body != null) {
                if (callback != null) {
                    callback.onUploadProgress(0);
                }
                connection.setDoOutput(true);
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(request.body.getBytes());
                outputStream.close();
                if (callback != null) {
                    callback.onUploadProgress(100);
                }
            }
        } else {
            connection.setRequestMethod(!TextUtils.isEmpty(request.method) ? request.method : "GET");
        }
        return connection;
    }

    public Listener getListener() {
        return NO_OP_LISTENER;
    }

    /**
     * Overridable hook: openConnection applies all of its settings to whatever connection this
     * returns.
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public void request(final Request request, final Callback callback) {
        if (callback != null) {
            callback.onRequestStart();
        }
        execute(new Runnable() {
            @Override
            public void run() {
                Response response = new Response();
                HttpURLConnection connection = null;
                Listener listener = getListener();
                try {
                    connection = openConnection(request, callback);
                    listener.onConnected(connection, request.body);
                    // Reading the header fields triggers the request. Response cookies are stored
                    // before the status code is checked, so error responses also set cookies.
                    Map<String, List<String>> headers = connection.getHeaderFields();
                    if (cookieManager != null) {
                        cookieManager.put(new URI(request.url), headers);
                    }
                    int code = connection.getResponseCode();
                    if (callback != null) {
                        callback.onHeaders(code, headers);
                    }
                    listener.onRequestStart();
                    response.statusCode = String.valueOf(code);
                    // A code from 200 through 299 reads the body, through the listener's wrapper,
                    // into data. Any other code leaves data null and fills errorBody from the
                    // error stream.
                    if (code >= HttpURLConnection.HTTP_OK && code <= 299) {
                        InputStream in = listener.wrapInputStream(connection.getInputStream());
                        response.data = readBytes(in, callback);
                    } else {
                        response.errorBody = readString(connection.getErrorStream(), callback);
                    }
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                } catch (Exception e) {
                    // Any exception yields statusCode and errorCode "-1", with the exception
                    // message as errorBody. Only IOExceptions reach the listener, and a failure
                    // inside that listener call is logged, not rethrown.
                    SdkLog.logError(Log.getStackTraceString(e));
                    response.statusCode = "-1";
                    response.errorCode = "-1";
                    response.errorBody = e.getMessage();
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                    if (e instanceof IOException) {
                        try {
                            listener.onException((IOException) e);
                        } catch (Throwable ex) {
                            SdkLog.logError(Log.getStackTraceString(ex));
                        }
                    }
                } finally {
                    // Disconnect runs on both success and failure, after the body has been read in
                    // full.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Despite its name, onRequestStart fires after the response code is read, not before
     * connecting. onConnected follows openConnection, wrapInputStream is used only for 2xx bodies,
     * and onException receives only IOExceptions.
     */
    public interface Listener {
        void onRequestStart();

        void onConnected(HttpURLConnection connection, String requestBody);

        InputStream wrapInputStream(InputStream source);

        void onException(IOException exception);
    }

    /**
     * Default listener: passes the stream through unchanged and ignores every event.
     */
    private static class NoOpListener implements Listener {
        @Override
        public void onRequestStart() {

        }

        @Override
        public void onConnected(HttpURLConnection connection, String requestBody) {

        }

        @Override
        public InputStream wrapInputStream(InputStream source) {
            return source;
        }

        @Override
        public void onException(IOException exception) {
        }
    }
}
