/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import java.util.Map;

/** What an interceptor may change of a request before it is sent. */
public abstract class RequestModifier {
    public abstract void addHeader(String field, String value);

    public abstract void addQuery(String field, String value);

    public abstract void setBaseUrl(String baseUrl);

    public abstract void setTimeout(long connectTimeout, long writeTimeout, long readTimeout);

    public abstract String getBaseUrl();

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getQueries();
}
