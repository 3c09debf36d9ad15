/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "tiktok".
 */
package com.bytedance.sdk.social;

public class TikTokProvider extends SocialProvider {
	static class TikTokConfig {}
}
