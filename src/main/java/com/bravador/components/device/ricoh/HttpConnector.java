/*
 * Opens JSON HTTP connections to the camera, building each URL as plain http from a host captured
 * at construction, followed by the caller's path. The camera host is a process-wide volatile
 * setting, so changing it affects only connectors created afterwards. get and post return a Result
 * that holds either an unconnected HttpURLConnection or the error that prevented its creation;
 * callers write the body and read the response themselves.
 */
package com.bravador.components.device.ricoh;

import com.bravador.components.base.logging.PanoramaLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpConnector
{
    public final static Companion Companion = new Companion(null);
    /**
     * This default is used until setCameraHost is called.
     */
    private static volatile String cameraHost = "192.168.1.1";
    private final String host;

    /** Where the camera answers (host or host:port); the camera's own address unless set. */
    public static void setCameraHost(String hostAndPort)
    {
        cameraHost = hostAndPort;
    }

    /** The camera host setting without its port. */
    public static String cameraHostName()
    {
        String hostAndPort = cameraHost;
        // The host and port are split at the first colon, so a setting of name:8080 yields name.
        int colon = hostAndPort.indexOf(':');
        return colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
    }

    public HttpConnector()
    {
        // Every request targets the camera host setting over plain HTTP.
        host = cameraHost;
    }

    private Result openConnection(String method, String path)
    {
        HttpURLConnection httpConnection = null;
        Throwable err = null;

        try
        {
            URL url = new URL(buildUrl(path));
            URLConnection connection = url.openConnection();

            // Any connection that is not an HttpURLConnection becomes null here and is treated as
            // a failure below.
            httpConnection = (HttpURLConnection) (connection instanceof HttpURLConnection ? connection : null);

            if (httpConnection != null)
            {
                httpConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                httpConnection.setRequestProperty("Accept", "application/json");
                httpConnection.setDoInput(true);
                httpConnection.setUseCaches(false);

                // GET needs no setter because HttpURLConnection defaults to GET; only POST changes
                // the method and enables output for a request body.
                if (Intrinsics.areEqual(method, "POST"))
                {
                    httpConnection.setRequestMethod(method);
                    httpConnection.setDoOutput(true);
                }
            }
            else
            {
                err = new Throwable("open connection error");
            }
        }
        catch (Throwable t)
        {
            // Any failure, including a malformed URL from a bad host setting, is caught and
            // returned in the Result instead of thrown.
            err = t;
            PanoramaLog.debug("HttpConnector", "createHttpConnection: " + err);
        }

        return new Result(httpConnection, err);
    }

    private String buildUrl(String path)
    {
        return "http://" + host + path;
    }

    public final Result get(String path)
    {
        return openConnection("GET", path);
    }

    public final Result post(String path)
    {
        return openConnection("POST", path);
    }

    public final static class Result
    {
        private final HttpURLConnection connection;
        private final Throwable error;

        public Result(HttpURLConnection connection, Throwable error)
        {
            this.connection = connection;
            this.error = error;
        }

        public final boolean isSuccess()
        {
            // Success means only that a connection object exists; it says nothing about the HTTP
            // status.
            return connection != null;
        }

        public final String getErrorMessage()
        {
            // This text is returned when no throwable was recorded.
            String err = "CreateHttpConnectionFailed";

            if (error != null)
            {
                String errorStr = error.toString();

                if (errorStr != null)
                {
                    err = errorStr;
                }
            }

            return err;
        }

        public final HttpURLConnection getConnection()
        {
            return connection;
        }
    }

    /**
     * An empty companion; the marker constructor only forwards to the private one.
     */
    public final static class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
