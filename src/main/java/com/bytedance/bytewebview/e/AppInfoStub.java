package com.bytedance.bytewebview.e;

/**
 * Empty package-private class with no members; nothing shown refers to it.
 */
class AppInfoStub {
}
