/*
 * Posts a request body to a URL and returns the status code and JSON reply.
 */
package com.bytedance.framwork.core.report;

public interface HttpRequester {
    ReportResponse post(String url, byte[] body);
}
