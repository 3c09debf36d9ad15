/*
 * Request kinds: four standard HTTP verbs plus DOWNLOAD.
 */
package com.bytedance.sdk.xbridge.cn.runtime.network;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    DOWNLOAD
}
