/*
 * Empty package-private base class that each provider class here extends.
 */
package com.bytedance.sdk.social;

abstract class SocialProvider {
}
