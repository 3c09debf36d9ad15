/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "vk".
 */
package com.bytedance.sdk.social;

public class VkProvider extends SocialProvider {
	static class VkConfig {}
}
