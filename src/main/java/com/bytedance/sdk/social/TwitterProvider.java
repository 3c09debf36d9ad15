/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "twitter".
 */
package com.bytedance.sdk.social;

class TwitterProvider extends SocialProvider {
	static class TwitterConfig {}
}
