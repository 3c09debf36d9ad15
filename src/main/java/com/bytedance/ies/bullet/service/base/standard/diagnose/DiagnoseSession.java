/*
 * Marker interface with no methods, implemented by SessionRecorder.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

public interface DiagnoseSession {
}
