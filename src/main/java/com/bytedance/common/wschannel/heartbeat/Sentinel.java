/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.bytedance.common.wschannel.heartbeat;

class Sentinel {
}
