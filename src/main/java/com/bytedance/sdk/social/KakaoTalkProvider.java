/*
 * Empty SocialProvider subclass; ProviderRegistry registers its config under "kakaotalk".
 */
package com.bytedance.sdk.social;

class KakaoTalkProvider extends SocialProvider {
	static class KakaoTalkConfig {}
}
