// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn;

/** The kind of container a call comes from; web pages are checked against the access rules. */
public enum BridgePlatform {
    WEB, LYNX, OTHER
}
