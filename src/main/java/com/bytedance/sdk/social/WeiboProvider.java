/*
 * Empty SocialProvider subclass whose config type has no ProviderRegistry entry.
 */
package com.bytedance.sdk.social;

public class WeiboProvider extends SocialProvider {
	public static class WeiboConfig {}
}
