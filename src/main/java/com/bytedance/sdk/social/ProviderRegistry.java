/*
 * Static map from lowercase provider names to config instances, filled once when the class loads.
 * Values are typed Object, so callers must cast them. The Apple, LinkedIn, Qq, Weibo and Weixin
 * configs have no entry.
 */
package com.bytedance.sdk.social;

import java.util.HashMap;
import java.util.Map;

public abstract class ProviderRegistry {
	public static Map<String, Object> providers = new HashMap<>();
	
	static {
		providers.put("google", new GoogleProvider.GoogleConfig());
		providers.put("facebook", new FacebookProvider.FacebookConfig());
		providers.put("twitter", new TwitterProvider.TwitterConfig());
		providers.put("line", new LineProvider.LineConfig());
		providers.put("kakaotalk", new KakaoTalkProvider.KakaoTalkConfig());
		providers.put("vk", new VkProvider.VkConfig());
		providers.put("tiktok", new TikTokProvider.TikTokConfig());
	}
}
