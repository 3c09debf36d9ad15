/*
 * Declares per-clip rendering configuration, mostly as getters. These cover asset and offset data,
 * file type and view constraint, fit mode, filter and beauty switches, logo, power-pano and
 * stitching values. Extending RotationProvider adds the screen-ratio rotation degree and its
 * enable flag.
 */
package app.preview.session.api;

import app.filter.style.StyleFilter;
import app.filter.underwater.UnderWaterColorFilter;
import app.media.model.MeituBeautyParams;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

public interface ClipConfig extends RotationProvider {
    public AssetInfo getAssetInfo();

    public OffsetData getOffsetData();

    public FileType getFileType();

    public Constraint getConstraint();

    public int[] getConstraintRatio();

    public int getFitMode();

    public boolean isLTMEnabled();

    public boolean isLTM2Enabled();

    public boolean isColorPlusEnabled();

    public boolean isInstaMedia();

    public boolean isCartoonFilterOn();

    public boolean isMirrorFilterOn();

    public boolean isTiltShiftBlurFilterOn();

    public float getStyleFilterIntensity();

    public boolean isBackgroundBlurOn();

    public boolean isSingleFrameDenoiseOn();

    public ClipRenderInfo.LogoInfo getLogoInfo();

    public int getBeautyFilterLevel();

    public MeituBeautyParams getMeituBeautyParams();

    public String getOffsetForPlay();

    public boolean isPowerPanoMode();

    public ClipRenderInfo.PlaneVisibleRect getPowerPanoVisibleRect();

    public float getPowerPanoRotateYaw();

    public int getStitchType();

    public int getOffsetVersion();

    public UnderWaterColorFilter getUnderWaterColorRestorationFilter();

    public StyleFilter getStyleFilter();

    public int[] getScreenRatio();

    public int getColdShoeMode();

    public int[] getPlaneRatio();

    public int getLensType();

    public boolean isDualStream();

    public boolean isLogoEnabled();

    /**
     * Only offset data, the LTM and LTM2 flags, color plus and cold shoe mode have setters here,
     * so these are the only clip values a caller can change through this interface.
     */
    public void setOffsetData(OffsetData offsetData);

    public void setLTMEnabled(boolean LTMEnabled);

    public void setLTM2Enabled(boolean LTM2Enabled);

    public void setColorPlusEnabled(boolean isColorPlusEnabled);

    public void setColdShoeMode(int coldShoeMode);

    public boolean cancelStabilizer();

}
