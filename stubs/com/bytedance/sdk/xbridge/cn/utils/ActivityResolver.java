// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The activity behind a context, unwrapping ContextWrappers; null when there is none. */
public final class ActivityResolver {
    public static final ActivityResolver INSTANCE = new ActivityResolver();

    private ActivityResolver() {
    }

    public Activity toActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
