package app.preview.session.api;

import app.media.sdk.core.player.stabilizer.region.CropRegion;

import java.util.List;

/**
 * Provides the crop rects of a view.
 */
public interface CropRectProvider {
    /**
     * @return list of crop rects
     */
    List<CropRegion> getCropViewRectList();
}
