/*
 * Returns the value of the first response header named x-tt-logid, in either of two exact
 * spellings. It returns null for a null response, no headers or no match.
 */
package com.ss.android.common.upload;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Header;

import java.util.Iterator;
import java.util.List;

public final class LogIdUtils {

    public static final String getLogId(Response<?> response) {
        List<Header> headers;
        if (response != null) {
            headers = response.headers();
        } else {
            headers = null;
        }
        if (headers != null) {
            Iterator iterator = headers.iterator();
            while (iterator.hasNext()) {
                Header header = (Header) iterator.next();
                // The comparison is case-sensitive, so other capitalizations are not matched; null
                // header entries are skipped.
                if ("x-tt-logid".equals(header != null ? header.getName() : null)
                        || "X-Tt-Logid".equals(header != null ? header.getName() : null)) {
                    return header.getValue();
                }
            }
        }
        return null;
    }
}
