/*
 * Empty package-private class with no members, visible only inside this package.
 */
package com.bytedance.android.monitorV2.extra;

class Placeholder {
}
