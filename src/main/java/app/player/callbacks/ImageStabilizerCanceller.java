/*
 * Wraps the image parameters' cancelStabilizer call as a Runnable, bound to the parameters given
 * at construction.
 */
package app.player.callbacks;

import com.melsatra.insta360.basemedia.ui.player.image.IImageParams;

public class ImageStabilizerCanceller implements Runnable {

    public final IImageParams params;

    public ImageStabilizerCanceller(IImageParams params) {
        this.params = params;
    }

    @Override
    public void run() {
        this.params.cancelStabilizer();
    }

}
