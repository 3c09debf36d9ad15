/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "line".
 */
package com.bytedance.sdk.social;

class LineProvider extends SocialProvider {
	static class LineConfig {}
}
