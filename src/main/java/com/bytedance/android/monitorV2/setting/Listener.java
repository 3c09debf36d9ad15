/*
 * Marker interface with no methods. ListenerAdapter implements it, and ListenerRegistry stores its
 * instances.
 */
package com.bytedance.android.monitorV2.setting;

public interface Listener {
}
