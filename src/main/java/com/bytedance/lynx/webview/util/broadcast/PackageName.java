package com.bytedance.lynx.webview.util.broadcast;

import com.bytedance.lynx.webview.internal.SdkContext;

public class PackageName {
    // Also serves as the broadcast action for SDK info broadcasts
    public static final String packageName = SdkContext.getInstance().getContext().getPackageName();
}
