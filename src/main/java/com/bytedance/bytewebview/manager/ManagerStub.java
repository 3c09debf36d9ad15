/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.bytedance.bytewebview.manager;

class ManagerStub {
}
