/*
 * Holds a screen-record start request until doTask passes its option and callback to the owner's
 * startScreenRecordInternal.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.arvbmg.media.ScreenRecord;

class StartScreenRecordTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final ScreenRecord.ScreenRecordOption option;
    final ScreenRecord.ScreenRecordCallback screenRecordCallback;

    StartScreenRecordTask(BMGPreviewerSessionRender render, ScreenRecord.ScreenRecordOption option, ScreenRecord.ScreenRecordCallback screenRecordCallback) {
        this.owner = render;
        this.option = option;
        this.screenRecordCallback = screenRecordCallback;
    }

    @Override
    protected void doTask() {
        // No validation or state checks happen here; starting, errors and callback use are all
        // left to startScreenRecordInternal.
        owner.startScreenRecordInternal(option, screenRecordCallback);
    }
}
