// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's account, implemented by the app.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import android.app.Activity;

import java.util.Map;

public interface IHostUserDepend {
    boolean hasLogin();

    String getUserId();

    String getSecUid();

    String getUniqueID();

    String getNickname();

    String getAvatarURL();

    String getBoundPhone();

    UserModelExt getUserModelExt();

    void login(Activity activity, ILoginStatusCallback callback, Map<String, String> context);

    void login(Activity activity, ILoginStatusCallback callback, Map<String, String> context, LoginParamsExt ext);

    void logout(Activity activity, ILogoutStatusCallback callback, Map<String, String> context);

    interface ILoginStatusCallback {
        void onSuccess();

        void onFail();
    }

    interface ILogoutStatusCallback {
        void onSuccess();

        void onFail();
    }

    final class LoginParamsExt {
        private boolean keepOpen = true;

        public boolean getKeepOpen() {
            return keepOpen;
        }

        public void setKeepOpen(boolean keepOpen) {
            this.keepOpen = keepOpen;
        }
    }

    final class UserModelExt {
        private final String shortID;

        public UserModelExt(String shortID) {
            this.shortID = shortID;
        }

        public String getShortID() {
            return shortID;
        }
    }
}
