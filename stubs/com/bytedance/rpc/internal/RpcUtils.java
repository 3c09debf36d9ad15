/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.internal;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RpcUtils {
    public static final String[] EMPTY_STR_ARR = new String[0];
    public static final Object[] EMPTY_OBJ_ARR = new Object[0];
    public static final byte[] EMPTY_BYTE_ARR = new byte[0];
    private static final Pattern PATH_PARAM = Pattern.compile("\\{([^}/]+)\\}");

    private RpcUtils() {
    }

    /** True when s holds a character other than whitespace. */
    public static boolean isVisible(CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInvisible(CharSequence s) {
        return !isVisible(s);
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String toString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        } finally {
            closeSilently(in);
        }
    }

    /**
     * Splits "scheme://host[:port]/path?query" into {"scheme://host[:port]", "/path?query"}. A url
     * without a scheme is all path.
     */
    public static String[] getBaseUrlAndPath(String url) {
        if (url == null) {
            return new String[]{null, null};
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return new String[]{null, url};
        }
        int slash = url.indexOf('/', scheme + 3);
        if (slash < 0) {
            return new String[]{url, ""};
        }
        return new String[]{url.substring(0, slash), url.substring(slash)};
    }

    /**
     * Joins base and path with one slash between. A path that is itself an absolute url is kept
     * whole, so " {url}" can carry any address.
     */
    public static String composeUrl(String baseUrl, String path) {
        if (path == null || path.isEmpty()) {
            return baseUrl == null ? "" : baseUrl;
        }
        if (path.startsWith("http://") || path.startsWith("https://") || baseUrl == null) {
            return path;
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Fills each {name} in path with queries' value for name, removing it from queries when remove
     * is set. Names without a value stay as they are.
     */
    public static String replacePathParamsWithQuery(String path, Map<String, String> queries, boolean remove) {
        if (path == null || queries == null || path.indexOf('{') < 0) {
            return path;
        }
        Matcher m = PATH_PARAM.matcher(path);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value = queries.get(name);
            if (value == null) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
                if (remove) {
                    queries.remove(name);
                }
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
