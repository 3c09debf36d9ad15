// Stand-in for the media SDK's IPlayImageParams: how the image player renders the current image.
package com.melsatra.insta360.basemedia.ui.player.image;

public class IPlayImageParams {
    private int renderModelType;

    public int getRenderModelType() {
        return renderModelType;
    }

    public void setRenderModelType(int renderModelType) {
        this.renderModelType = renderModelType;
    }
}
