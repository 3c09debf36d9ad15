/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "facebook".
 */
package com.bytedance.sdk.social;

class FacebookProvider extends SocialProvider {
	static class FacebookConfig {}
}
