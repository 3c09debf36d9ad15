/*
 * Keeps the login type and account key set by setLoginState in static fields until buildUserInfo
 * combines them with a user response into a LoginInfo and clears them. saveLoginInfo and
 * saveSecUid hand the work to background tasks that write the local login cache and report back
 * through callbacks. setLoginState has to be called before buildUserInfo, because buildUserInfo
 * returns null when no type is set.
 */
package com.bytedance.sdk.account.save;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.save.callback.AccountCallback;
import com.bytedance.sdk.account.save.callback.SecUidCallback;
import com.bytedance.sdk.account.save.model.LoginInfo;
import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.model.PlatformEntry;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public class AccountUtils {

	/**
	 * Login type from setLoginState; while it is null, buildUserInfo returns null.
	 */
	private static Integer platformType;
	/**
	 * Account key from setLoginState; buildUserInfo may rewrite it before storing it as the
	 * account.
	 */
	private static String pendingKey;

	/**
	 * Build user information
	 */
	public static LoginInfo buildUserInfo(final UserInfo resp) {
		LoginInfo result = null;
		try {
			if(platformType != null) {
				LoginInfo.Builder builder = new LoginInfo.Builder().setLoginTime(new Date().getTime());

				if(resp != null && resp.getData() != null) {
					builder.setUserId(resp.getUserId());
					builder.setSecUid(resp.getSecUid());
					String screenName = resp.getData().optString("screen_name");
					String avatarUrl = resp.getData().optString("avatar_url");
					builder.setScreenName(screenName);
					builder.setAvatarUrl(avatarUrl);

					// Type 6 takes the token and expire time from the platform whose key contains
					// pendingKey. pendingKey then becomes that full key, so later keys are tested
					// against it.
					if (platformType == 6) {
						Map<String, PlatformEntry> platformsMap = resp.getPlatforms();
						if(platformsMap != null) {
							Set<String> keys = platformsMap.keySet();
							for (String key : keys) {
								if (key.contains(pendingKey)) {
									pendingKey = key;
									PlatformEntry t = platformsMap.get(pendingKey);
									if (t != null) {
										final String token = t.token;
										builder.setExpireTime(t.expireTime);
										builder.setToken(token);
									}
								}
							}
						}
					} else if(platformType == 1) {
						// Type 1 saves the response's mobile number as the account instead of the
						// key passed in.
						pendingKey = resp.mobile;
						Integer countryCode = resp.getCountryCode();
						builder.setCountryCode(countryCode);
					} else if(platformType == 2 || platformType == 3) {
						int countryCode = resp.getCountryCode();
						// Strips the dialling prefix: "+44123" with country code 44 becomes "123".
						if(!TextUtils.isEmpty(pendingKey) && pendingKey.startsWith("+")) {
							pendingKey = pendingKey.replace("+" + countryCode, "");
						}
						builder.setCountryCode(countryCode);
					}
				}
				builder.setType(platformType.intValue()).setAccount(pendingKey);
				result = builder.build();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Cleared even after an exception or a null type, so each setLoginState call feeds at most
		// one build.
		platformType = null;
		pendingKey = null;
		return result;
	}

	/**
	 * Save secUid
	 */
	public static void saveSecUid(final Context context,
			final String uid, final String secUid, final SecUidCallback listener) {
		new SecUidUpdateTask(uid, secUid, context, listener).execute();
	}

	/**
	 * Save login information to the local cache
	 */
	public static void saveLoginInfo(final LoginInfo info, final AccountCallback callback) {
		// Returns without calling the callback when the cache is disabled, and type 7 logins are
		// skipped the same way. A null info still reaches LoginTask, which reports -6.
		if(!AccountConfig.getInstance().isLoginInfoCacheEnabled()) {
			return;
		}

		if(info != null && info.getType() == 7) {
			return;
		}
	
		new LoginTask(info, callback).execute();
	}
	
	public static void setLoginState(Integer type, String key) {
		platformType = type;
		pendingKey = key;
	}

	/**
	 * Mutable result shared between a task and its transaction. Code 0 means success, and the
	 * negative codes -1, -2 and -6 come with a message.
	 */
	static class ErrorResult {
		public int code;
		public String message;

		ErrorResult(int c, String m) {
			this.code = c;
			this.message = m;
		}
	}
}
