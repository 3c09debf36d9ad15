/*
 * Lists connection kinds, each with the lowercase name that getNetName returns; NET_UNKNOWN
 * carries an empty name.
 */
package com.f101.vrlite.common.core.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NET_NO_CONNECT("no_connect"),
    NET_WIFI("wifi"),
    NET_2G("2g"),
    NET_3G("3g"),
    NET_4G("4g"),
    NET_MOBILE("mobile"),
    NET_UNKNOWN("");

    private final String netName;

    NetworkType(String name) {
        netName = name;
    }

    public final String getNetName() {
        return netName;
    }
}
