/*
 * Reads max_cache from the login cache settings and falls back to SaveConstants.DEFAULT_MAX_CACHE
 * when it is absent. Negative values are clamped to 0, so -3 yields 0.
 */
package com.bytedance.sdk.account.save;

import com.bytedance.sdk.account.social.config.LoginCacheSettings;
import com.bytedance.sdk.account.social.manager.SettingsManager;

import org.json.JSONObject;

public class CacheConfig {
	
	public static String maxCacheKey = "max_cache";

	public static int getMaxCache() {
		JSONObject object = SettingsManager
				.obtain(LoginCacheSettings.class).getConfig();
		int num = SaveConstants.DEFAULT_MAX_CACHE;
		if (object != null) {
			num = object.optInt(maxCacheKey, SaveConstants.DEFAULT_MAX_CACHE);
		}
		return num < 0 ? 0 : num;
	}

}
