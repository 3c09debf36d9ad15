// Stand-in for the HZ library's preview read task: starts the renderer reading the camera's
// live stream (the native reader) from ServerConfig's RTSP address.
package com.bralelor.camera.library.previewer;

import com.bralelor.camera.library.response.ServerConfig;

class PreviewReadTask implements Runnable {
    private final HZGLFrameRenderer renderer;

    PreviewReadTask(HZGLFrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.nativeStartReadStream(ServerConfig.getInstance().getRtspUrl());
    }
}
