/*
 * Stitches one preview frame at the given index, resetting the engine's preview stitch when the
 * index is 0 and checking preparePreviewStitch for every frame. If that check fails, the callback
 * gets code 3002 and no stitching happens. Otherwise the callback gets the stitched bytes and the
 * width stored for that index.
 */
package com.velvilix.camera.photoprocessor;

import android.util.Log;

class PreviewStitchTask implements Runnable {
    final HZPhotoProcessor processor;
    final int index;
    final HZPhotoProcessor.IProcessorStitchPreviewPhotoResult callback;
    final byte[] data;

    PreviewStitchTask(HZPhotoProcessor processor, int index, HZPhotoProcessor.IProcessorStitchPreviewPhotoResult callback, byte[] data) {
        this.processor = processor;
        this.index = index;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // the first frame of a round restarts the preview stitch
        if (index == 0) {
            processor.processorEngine.resetPreviewStitch();
        }
        if (!HZPhotoProcessor.preparePreviewStitch(processor)) {
            Log.e("HZPhotoProcessor", "Prepare preview stitch failed.");
            callback.onStitchPreviewPhotoFailed(3002);
            return;
        }

        byte[] stitched = processor.processorEngine.stitchPreview(this.data, index);
        callback.onPreviewPhotoStitched(stitched, index, processor.previewStitchWidths[index]);
    }
}
