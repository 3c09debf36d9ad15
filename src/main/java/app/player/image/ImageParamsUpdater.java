/*
 * Receives the stitched image path from TemplateBlenderRunnable and points the player's current
 * image params at it. It holds the player view and the params object that was current when the
 * blend started, and it acts only if that same object is still the one the player reports.
 */
package app.player.image;

import app.work.task.TemplateBlenderRunnable;

import com.melsatra.insta360.basemedia.ui.player.image.IPlayImageParams;
import com.melsatra.insta360.basemedia.ui.player.image.SimpleImageParams;
import com.melsatra.sdkmedia.player.image.InstaImagePlayerView;

public class ImageParamsUpdater implements TemplateBlenderRunnable.Callback {

    public final InstaImagePlayerView playerView;
    public final SimpleImageParams imageParams;

    public ImageParamsUpdater(InstaImagePlayerView playerView, SimpleImageParams imageParams) {
        this.playerView = playerView;
        this.imageParams = imageParams;
    }

    @Override
    public void onBlended(String blendedPath) {
        // This is a reference comparison: if the player has moved to another params object since
        // the blend began, the result is dropped and nothing is changed.
        if (imageParams == playerView.〇o0〇o0.getImageParams()) {
            // update image params
            imageParams.setUrlsForPlay(blendedPath);
            imageParams.setStabType(-1);

            // change render model
            IPlayImageParams playImageParams = playerView.〇o0〇o0.getPlayImageParams();
            if (playImageParams != null) {
                int renderModelType = playImageParams.getRenderModelType();
                // Only model types 0 and 2 (which become 3) and 10 and 11 (which become 20) are
                // remapped; any other value is left as it is.
                switch (renderModelType) {
                    case 0:
                    case 2:
                        playImageParams.setRenderModelType(3);
                        break;
                    case 10:
                    case 11:
                        playImageParams.setRenderModelType(20);
                        break;
                }
            }
        }
    }
}
