/*
 * Two-method contract: stop a recording and report whether one is active.
 */
package com.f101.vrlite.biz.capture.jsb;

public interface RecordingControl {
    void stop();

    boolean isRecording();
}
