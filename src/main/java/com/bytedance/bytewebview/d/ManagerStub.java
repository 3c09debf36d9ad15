package com.bytedance.bytewebview.d;

/**
 * Empty package-private class with no members; nothing shown refers to it.
 */
class ManagerStub {
}
