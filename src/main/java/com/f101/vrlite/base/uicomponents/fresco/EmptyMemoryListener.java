/*
 * A MemoryTrimmable whose trim ignores every trim type and does nothing.
 */
package com.f101.vrlite.base.uicomponents.fresco;

class EmptyMemoryListener implements com.facebook.common.memory.MemoryTrimmable {
    public void trim(com.facebook.common.memory.MemoryTrimType trimType) {
    }
}
