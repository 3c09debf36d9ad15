// Stand-in for the account SDK's login cache settings group (remote "login_cache" settings JSON).
package com.bytedance.sdk.account.social.config;

import com.bytedance.sdk.account.social.manager.SettingsManager;

public final class LoginCacheSettings extends SettingsManager.Settings {
}
