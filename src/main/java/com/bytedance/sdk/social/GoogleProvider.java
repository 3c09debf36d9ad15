/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "google".
 */
package com.bytedance.sdk.social;

class GoogleProvider extends SocialProvider {
	static class GoogleConfig {}
}
