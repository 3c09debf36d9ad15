/*
 * Marker interface with no methods, which SessionRecorder takes at construction.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

public interface RuntimeInfo {
}
