// Stands for the TTWebView kernel SDK's cookie jar for its own requests (no registry serves it).
package com.bytedance.lynx.webview.util;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

public class SdkCookieManager extends CookieManager {
    public SdkCookieManager(CookieStore store, CookiePolicy policy) {
        super(store, policy);
    }
}
