/*
 * Builds the render settings a clip preview or export needs from two inputs: the clip's
 * configuration and its optional filter settings. Callers ask it for a fit mode, then pass that
 * fit mode into getRenderModelType, getDynamicStitchType or supportsDynamicStitch. getImageFilters
 * and getCompositeFilters each build an ordered list of filter descriptors: every private helper
 * returns one descriptor or null, and only the non-null ones are kept. Aspect-ratio helpers
 * (getRenderRatio, isFitRatioPlane) feed both the fit-mode choice and the background-blur
 * decision. The instance keeps no state beyond the two fields given at construction.
 */
package app.media.trim;

import android.text.TextUtils;

import com.melsatra.algorithm.SkyMirrorUtil;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.graphicpath.render.base.BaseCameraController;
import com.melsatra.graphicpath.render.rendermodel.RenderModelType;
import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.graphicpath.render.source.Source;
import org.joml.Matrix4f;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.export.task.ExportTaskUtils;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.StitchType;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.util.GPUUtil;
import com.melsatra.insta360.basemedia.util.OffsetUtils;

import app.media.TransformUtils;
import app.player.callbacks.AspectRatioUtils;
import app.preview.session.api.ClipConfig;
import app.preview.session.api.FilterSettings;
import app.filter.lut.LutFilter;
import app.filter.lut.LutFilterUtils;
import app.filter.underwater.UnderWaterColorFilter;
import app.filter.underwater.EmptyUnderWaterModel;
import app.filter.style.StyleFilter;
import app.filter.style.EmptyStyleFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Dispatch render info for general media
 */
public class GeneralRenderInfoDispatcher {

    /**
     * One logger is shared by all instances. It records the filter lists that were built and the
     * conditions that were skipped or forced off.
     */
    public static final MediaLogger logger = MediaLogger.getLogger(GeneralRenderInfoDispatcher.class);

    /**
     * Used without a null check in nearly every method, so it must be non-null for the dispatcher
     * to work.
     */
    public ClipConfig clipInfo;
    /**
     * May be null; several methods check for that and fall back to defaults. getRenderFitMode is
     * the exception and throws instead.
     */
    public FilterSettings renderOptions;

    /**
     * Stores both references as given; nothing is validated or copied here.
     */
    public GeneralRenderInfoDispatcher(ClipConfig taskInfo, FilterSettings options) {
        clipInfo = taskInfo;
        renderOptions = options;
    }

    /**
     * Returns -1 when there are no LRV URLs to play (null options, null array or empty array) and
     * 0 otherwise. No other index is ever returned.
     */
    public int getLrvPlayIndex() {
        if (renderOptions == null || renderOptions.getLrvUrlsForPlay() == null || renderOptions.getLrvUrlsForPlay().length == 0) {
            return -1;
        }

        return 0;
    }

    /**
     * Example: renderOptions fit mode 2 on a non-UNPANORAMA clip whose constraint is absent or has
     * a POV mode other than 1, and the ratio is not a fit-ratio plane, gives 10. With fit mode 1
     * the same clip gives 11.
     */
    public int getRenderFitMode(int[] ratioPreUsed) {
        if (renderOptions == null) {
            throw new RuntimeException("fit mode doesn't support image currently");
        }

        // ratioPreUsed may be null; isFitRatioPlane then works out the ratio from the clip's
        // screen and config ratios.
        int fitMode = renderOptions.getFitMode();

        boolean isFitRatioPlane = isFitRatioPlane(ratioPreUsed);
        // A fit-ratio plane overrides the configured mode with 3 before any of the file-type
        // branches are checked.
        if (isFitRatioPlane) {
            fitMode = 3;
        }

        // For UNPANORAMA clips, modes 1, 2 and 3 pass through unchanged and any other value
        // becomes 3. The return happens before the constraint check, so POV mode cannot affect
        // these clips.
        if (clipInfo.getFileType() == FileType.UNPANORAMA) {
            switch (fitMode) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return 3;
            }
        }

        // This reads the constraint from renderOptions, not from clipInfo. A POV mode of 1 forces
        // 11 whatever the fit mode is.
        if (renderOptions.getConstraint() != null && renderOptions.getConstraint().getPovMode() == 1) {
            return 11;
        }

        return fitMode == 1 ? 11 : 10;
    }

    public ClipRenderInfo.DynamicStitchType getDynamicStitchType(boolean isColdShoePreview, boolean hasTemplate,
                                                                 boolean spatialAISupport,
                                                                 int fitMode, boolean isGyroStabilized,
                                                                 boolean isTypeVideo) {
        // Dynamic stitch needs all of these together: a cold-shoe preview, a supported file type,
        // gyro stabilization, and fit mode 11 or 2. That fit-mode test is the same one
        // supportsDynamicStitch uses.
        boolean isDynamicStitchEnabled = isColdShoePreview && AspectRatioUtils.isDynamicStitchSupported(clipInfo.getFileType()) && isGyroStabilized && (fitMode == 11 || fitMode == 2);

        // When GPUUtil.isGpuFeatureSupported() is false, dynamic video and image stitch are never returned. The
        // error is logged even when dynamic stitch was not requested.
        boolean isDeviceSupport = GPUUtil.isGpuFeatureSupported();
        if (!isDeviceSupport) {
            logger.e("device do not support dynamic stitch, force it to off");
        }
        if (isDynamicStitchEnabled && isDeviceSupport) {
            // Example: a cold-shoe preview of a supported, gyro-stabilized video at fit mode 11 on
            // a capable GPU returns VIDEO. The same clip as a still image returns IMAGE.
            return isTypeVideo ? ClipRenderInfo.DynamicStitchType.VIDEO :
                    ClipRenderInfo.DynamicStitchType.IMAGE;
        } else if ((hasTemplate || spatialAISupport || clipInfo.getColdShoeMode() != 0
                || (clipInfo.getConstraint() != null && clipInfo.getConstraint().getPovMode() != 0)) && AspectRatioUtils.isDynamicStitchSupported(clipInfo.getFileType())) {
            // TEMPLATE does not depend on GPU support. A template, spatial AI support, any
            // non-zero cold-shoe mode or a non-zero POV mode on a supported file type still
            // returns it when the GPU check fails.
            return ClipRenderInfo.DynamicStitchType.TEMPLATE;
        }
        return ClipRenderInfo.DynamicStitchType.OFF;
    }

    /**
     * The logo is attached only to single-frame renders; for anything else this returns null.
     */
    public ClipRenderInfo.LogoInfo getLogoInfo(boolean isSingleFrame) {
        return isSingleFrame ? clipInfo.getLogoInfo() : null;
    }

    /**
     * Picks the render model from the fit mode, the file type, the lens type and the offsets. It
     * has a side effect: for insta media it overwrites the crop-window source size of the shared
     * AssetInfo.
     */
    public RenderModelType getRenderModelType(int fitMode) {
        if (!clipInfo.isPowerPanoMode()) {
            // Fit mode 0 means no mode has been chosen yet. It becomes 10 for UNPANORAMA and 1 for
            // other types, while power-pano mode always uses 10.
            if (fitMode == 0) {
                fitMode = (clipInfo.getFileType() == FileType.UNPANORAMA) ? 10 : 1;
            }
        } else {
            fitMode = 10;
        }

        AssetInfo assetInfo = clipInfo.getAssetInfo();
        RenderModelType type;
        if (clipInfo.isInstaMedia() && assetInfo != null) {
            // The source crop size is copied from the destination size before the model type is
            // resolved. Because this changes clipInfo's AssetInfo object itself, later readers see
            // the new values too.
            assetInfo.cropWindowSrcHeight = assetInfo.cropWindowDstHeight;
            assetInfo.cropWindowSrcWidth = assetInfo.cropWindowDstWidth;

            int lensType = clipInfo.getLensType();
            // These lens types on an UNPANORAMA file skip resolveRenderModelType and get model
            // type 20 directly.
            if ((lensType == 70 || lensType == 71 || lensType == 58 || lensType == 74 || lensType == 75)
                    && clipInfo.getFileType() == FileType.UNPANORAMA) {
                type = new RenderModelType(20);
            } else {
                type = Source.resolveRenderModelType(assetInfo, new RenderModelType(fitMode));
            }
        } else {
            // A missing AssetInfo is only logged here. The fit-mode mapping below does not need
            // it.
            if (assetInfo == null) {
                logger.e("getRenderModelType, but assetInfo is null, maybe camera is disconnected?");
            }
            // Example mapping for this branch: fit mode 1 gives model 3, fit mode 10 gives model
            // 20, and any other mode, such as 11, is passed through together with the play offset.
            if (fitMode == 1) {
                type = new RenderModelType(3);
            } else if (fitMode == 10) {
                type = new RenderModelType(20);
            } else {
                type = new RenderModelType(fitMode, clipInfo.getOffsetForPlay());
            }
        }

        // A VR360 clip in power-pano mode whose type resolved to 20 is switched to 12. Because of
        // the else, the offset-compatibility check below is skipped in that case.
        if (clipInfo.getFileType() == FileType.VR360 && clipInfo.isPowerPanoMode() && type.getType() == 20){
            type.setType(12);
        }else if (!type.isOffsetCompatible(clipInfo.getOffsetForPlay()) || !type.isOffsetCompatible(clipInfo.getOffsetData().getOffsetV1())) {
            type = new RenderModelType(20, clipInfo.getOffsetForPlay());
        }

        return type;
    }

    /**
     * Copies offsets into info in version order. V1 is copied whenever it is non-empty. V2 and V3
     * are copied only when the clip's offset version reaches 2 or 3 and the string passes its
     * validity check, so a version-3 clip can receive all three.
     */
    public void applyOffsets(ClipRenderInfo info) {
        OffsetData offsetData = clipInfo.getOffsetData();

        if (!TextUtils.isEmpty(offsetData.getOffsetV1())) {
            info.setOffset(offsetData.getOffsetV1());
        }
        if (clipInfo.getOffsetVersion() >= 2) {
            if (!TextUtils.isEmpty(offsetData.getOffsetV2()) && OffsetUtils.isOffsetV2Valid(offsetData.getOffsetV2())) {
                info.setOffset2(offsetData.getOffsetV2());
            }
        }
        if (clipInfo.getOffsetVersion() >= 3) {
            if (!TextUtils.isEmpty(offsetData.getOffsetV3()) && OffsetUtils.isOffsetV3Valid(offsetData.getOffsetV3())) {
                info.setOffset3(offsetData.getOffsetV3());
            }
        }

    }

    /**
     * Has no side effects, unlike getDynamicStitchType. It applies only the file-type test and the
     * fit-mode 2 or 11 test.
     */
    public boolean supportsDynamicStitch(FileType fileType, int fitMode) {
        return AspectRatioUtils.isDynamicStitchSupported(fileType) && (fitMode == 2 || fitMode == 11);
    }

    /**
     * The composite list is always built in this order: sky mirror, beauty, spherical effect,
     * background blur. The result is an empty array when no filter applies.
     */
    public ClipRenderInfo.FilterInfo[] getCompositeFilters(int clipWidth, int clipHeight, boolean isSphericalGSSONOn, int[] ratioPreUsed, boolean isSingleFrame) {

        ArrayList<ClipRenderInfo.FilterInfo> filterInfoList = new ArrayList<>();

        ClipRenderInfo.FilterInfo filterInfoSkyMirror = getSkyMirrorFilter(clipWidth, clipHeight);
        if (filterInfoSkyMirror != null) {
            filterInfoList.add(filterInfoSkyMirror);
        }

        ClipRenderInfo.FilterInfo filterInfoMeituBeauty = getMeituBeautyFilter();
        if (filterInfoMeituBeauty != null) {
            filterInfoList.add(filterInfoMeituBeauty);
        }

        ClipRenderInfo.FilterInfo filterInfoMeisheFilter = getMeisheFilter(isSphericalGSSONOn, isSingleFrame);
        if (filterInfoMeisheFilter != null) {
            filterInfoList.add(filterInfoMeisheFilter);
        }

        ClipRenderInfo.FilterInfo filterInfoBgBlur = getBackgroundBlurFilter(ratioPreUsed);
        if (filterInfoBgBlur != null) {
            filterInfoList.add(filterInfoBgBlur);
        }

        // The list is turned into an array before logging. Each name is followed by ", ", so the
        // log line ends with a trailing separator.
        ClipRenderInfo.FilterInfo[] compositeFilterInfoList = filterInfoList.toArray(new ClipRenderInfo.FilterInfo[0]);

        String compositeFilterInfoString = "";
        for (ClipRenderInfo.FilterInfo filterInfo : compositeFilterInfoList) {
            compositeFilterInfoString += filterInfo.getFilterName() + ", ";
        }
        logger.i("compositeFilterInfoList: " + compositeFilterInfoString);

        return compositeFilterInfoList;
    }

    private ClipRenderInfo.FilterInfo getSkyMirrorFilter(int clipWidth, int clipHeight) {
        ClipRenderInfo.FilterInfo filterInfo = null;
        // Both dimensions must be positive, because the crop rectangle is derived from the clip
        // size. With no render options there is no sky-mirror filter.
        if (renderOptions != null && renderOptions.isSkyMirrorMode() && clipWidth > 0 && clipHeight > 0) {
            filterInfo = new ClipRenderInfo.FilterInfo();
            filterInfo.setFilterName("sky_mirror_crop_filter");
            HashMap<String, Object> params = new HashMap<>();

            params.put("sky_mirror_crop_rect", SkyMirrorUtil.getBigWidthAndHeightForRollRotation(clipWidth, clipHeight).cropRect);
            filterInfo.setFilterParams(params);
        }
        return filterInfo;
    }

    /**
     * The descriptor carries only a name and no parameters. getMeituBeautyParams() must return
     * non-null, since isEnabled() is called on it directly.
     */
    private ClipRenderInfo.FilterInfo getMeituBeautyFilter() {
        ClipRenderInfo.FilterInfo meituBeautyFilterInfo = null;
        if (clipInfo.getMeituBeautyParams().isEnabled()) {
            meituBeautyFilterInfo = new ClipRenderInfo.FilterInfo();
            meituBeautyFilterInfo.setFilterName("meitu_beauty_filter");
        }
        return meituBeautyFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getMeisheFilter(boolean isSphericalGSSONOn, boolean isSingleFrame) {
        ClipRenderInfo.FilterInfo meisheFilterInfo = null;
        // Added only for multi-frame renders while the spherical flag is on. A single frame never
        // gets this filter.
        if (isSphericalGSSONOn && !isSingleFrame) {
            meisheFilterInfo = new ClipRenderInfo.FilterInfo();
            meisheFilterInfo.setFilterName("meishe_filter");
        }
        return meisheFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getBackgroundBlurFilter(int[] ratioPreUsed) {
        FileType fileType = clipInfo.getFileType();
        // The render ratio computed here is used only for the log line. The decision below calls
        // isFitRatioPlane, which computes its own ratio.
        int[] ratio = getRenderRatio(ratioPreUsed);
        logger.i("getBackgroundBlurFilter, graphicRatio is: " + Arrays.toString(ratioPreUsed)
                + ", renderRatio is: " + Arrays.toString(ratio));
        ClipRenderInfo.FilterInfo filterInfo = null;
        // Blur needs all of these: blur switched on, a planar-type file or a VR360 clip in
        // power-pano mode, clip fit mode 1, and a ratio that is not a fit-ratio plane.
        if (clipInfo.isBackgroundBlurOn() && (fileType == FileType.FISH_EYE || fileType == FileType.WIDE_ANGLE
                || fileType == FileType.UNPANORAMA || fileType == FileType.SPECIAL_SELFIE
                || (fileType == FileType.VR360 && clipInfo.isPowerPanoMode()))
                && clipInfo.getFitMode() == 1 && !isFitRatioPlane(ratioPreUsed)) {
            filterInfo = new ClipRenderInfo.FilterInfo();
            filterInfo.setFilterName("blur_background_filter");
        }
        return filterInfo;
    }

    /**
     * Builds the per-image filter chain in a fixed order: denoise, colour-plus LUT and post LUT,
     * LTM, contrast, export-only sharpness, underwater, beautify, style, cartoon, tilt-shift,
     * image blend, sky segment, mirror, and finally the screen-record overlay. Reordering these
     * steps changes the order of the returned array.
     */
    public ClipRenderInfo.FilterInfo[] getImageFilters(BlendImageInfo blendImageInfo, BaseCameraController cameraController,
                                                       int clipWidth, int clipHeight, boolean isExportToGallery,
                                                       boolean shouldShowScreenRecord, boolean shouldUseColorPlus,
                                                       int exportSphericalMode) {

        ArrayList<ClipRenderInfo.FilterInfo> filterInfoList = new ArrayList<>();

        ClipRenderInfo.FilterInfo filterInfoDenoise = getDenoiseFilter();
        // Denoise is left out of gallery exports even when getDenoiseFilter produces one.
        if (filterInfoDenoise != null && !isExportToGallery) {
            filterInfoList.add(filterInfoDenoise);
        }

        // The LUT filter does not add a descriptor to this list. When one exists, its only effect
        // here is the LutFilterUtils.prepare() call.
        LutFilter lutFilter = getLutFilter();
        if (lutFilter != null) {
            LutFilterUtils.prepare();
        }

        // Either colour-plus descriptor can be added when any of three things is true: the global
        // preview flag is set, the caller asks for colour plus, or the render is a gallery export.
        // Each helper still applies its own enabled check.
        if (MediaModule.isPreviewUseColorPlus() || shouldUseColorPlus || isExportToGallery) {
            ClipRenderInfo.FilterInfo filterInfo = getColorPlusLutFilter(cameraController);
            if (filterInfo != null) {
                filterInfoList.add(filterInfo);
            }

            filterInfo = getColorPlusPostLutFilter(cameraController, clipWidth, clipHeight, isExportToGallery, exportSphericalMode);
            if (filterInfo != null) {
                filterInfoList.add(filterInfo);
            }
        }

        ClipRenderInfo.FilterInfo filterInfoLtmFilter = getLtmFilter(clipWidth, clipHeight, isExportToGallery, exportSphericalMode);
        if (filterInfoLtmFilter != null) {
            filterInfoList.add(filterInfoLtmFilter);
        }

        ClipRenderInfo.FilterInfo filterInfoContrastFilter = getContrastFilter();
        if (filterInfoContrastFilter != null) {
            filterInfoList.add(filterInfoContrastFilter);
        }

        // sharpness for export only
        if (isExportToGallery) {
            ClipRenderInfo.FilterInfo filterInfoSharpnessFilter = getSharpnessFilter();
            if (filterInfoSharpnessFilter != null) {
                filterInfoList.add(filterInfoSharpnessFilter);
            }
        }

        ClipRenderInfo.FilterInfo filterInfoUnderWaterCorrection = getUnderWaterCorrectionFilter();
        if (filterInfoUnderWaterCorrection != null) {
            filterInfoList.add(filterInfoUnderWaterCorrection);
        }

        ClipRenderInfo.FilterInfo filterInfoBeautify = getBeautifyFilter();
        if (filterInfoBeautify != null) {
            filterInfoList.add(filterInfoBeautify);
        }

        ClipRenderInfo.FilterInfo filterInfoStyle = getStyleFilterInfo();
        if (filterInfoStyle != null) {
            filterInfoList.add(filterInfoStyle);
        }

        ClipRenderInfo.FilterInfo filterInfoCartoon = getCartoonFilter(clipWidth, clipHeight);
        if (filterInfoCartoon != null) {
            filterInfoList.add(filterInfoCartoon);
        }


        ClipRenderInfo.FilterInfo filterInfoTiltShiftBlur = getTiltShiftBlurFilter();
        if (filterInfoTiltShiftBlur != null) {
            filterInfoList.add(filterInfoTiltShiftBlur);
        }

        ClipRenderInfo.FilterInfo imageBlendFilter = getImageBlendFilter(blendImageInfo);
        if (imageBlendFilter != null) {
            filterInfoList.add(imageBlendFilter);
        }

        ClipRenderInfo.FilterInfo skySegmentFilterInfo = getSkySegmentFilter();
        if (skySegmentFilterInfo != null) {
            filterInfoList.add(skySegmentFilterInfo);
        }

        ClipRenderInfo.FilterInfo filterInfoMirror = getMirrorFilter();
        if (filterInfoMirror != null) {
            filterInfoList.add(filterInfoMirror);
        }

        // The screen-record filter has no parameters and is always appended last, so it sees the
        // output of every earlier filter.
        if (shouldShowScreenRecord) {
            ClipRenderInfo.FilterInfo filterInfo = new ClipRenderInfo.FilterInfo();
            filterInfo.setFilterName("screen_record_filter");
            filterInfoList.add(filterInfo);
        }

        ClipRenderInfo.FilterInfo[] filterInfoGSSList = filterInfoList.toArray(new ClipRenderInfo.FilterInfo[0]);

        String filterInfoGSSString = "";
        for (ClipRenderInfo.FilterInfo filterInfo : filterInfoGSSList) {
            filterInfoGSSString += filterInfo.getFilterName() + ", ";
        }
        logger.i("filterInfoList: " + filterInfoGSSString);

        return filterInfoGSSList;
    }

    private ClipRenderInfo.FilterInfo getColorPlusLutFilter(BaseCameraController cameraController) {
        ClipRenderInfo.FilterInfo colorPlusFilterInfo = null;
        // All parameters except the model path and the camera controller are fixed values. The
        // controller is placed into the map as given.
        if (clipInfo.isColorPlusEnabled()) {
            colorPlusFilterInfo = new ClipRenderInfo.FilterInfo();
            colorPlusFilterInfo.setFilterName("color_pluc_lut_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("color_plus_lut_model_path", MediaModule.getColorPlusModelPath());
            params.put("color_plus_lut_camera_controller", cameraController);
            int upload_type = 1;
            params.put("color_plus_lut_upload_type", upload_type);
            params.put("color_plus_lut_style_intensity", 1.0f);
            params.put("color_plus_lut_moving_ratio", 0.4095099999999998);
            params.put("color_plus_process_frame_interval", 5);
            colorPlusFilterInfo.setFilterParams(params);
        }
        return colorPlusFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getColorPlusPostLutFilter(BaseCameraController cameraController, int clipWidth, int clipHeight, boolean isExportToGallery, int exportSphericalMode) {
        ClipRenderInfo.FilterInfo colorPlusFilterInfo = null;
        // This is gated by the clip's LTM flag, not by the colour-plus flag, so it can appear
        // without the pre-LUT filter.
        if (clipInfo.isLTMEnabled()) {
            colorPlusFilterInfo = new ClipRenderInfo.FilterInfo();
            colorPlusFilterInfo.setFilterName("color_pluc_post_lut_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("color_plus_lut_post_camera_controller", cameraController);
            int upload_type = 1;
            params.put("color_plus_lut_post_upload_type", upload_type);
            params.put("color_plus_lut_post_download_type", 1);
            int process_frame_inteval = 1;
            params.put("color_plus_lut_post_process_frame_interval", process_frame_inteval);


            int desHeight = 1080;
            // Scales the frame so its shorter side is 1080 while keeping the aspect ratio, using
            // integer division. For example, 1920x960 gives 2160x1080 and 1080x1920 gives
            // 1080x1920. A zero dimension leaves the size keys unset.
            if (clipWidth != 0 && clipHeight != 0) {
                if (clipWidth > clipHeight) {
                    params.put("color_plus_lut_post_width", desHeight * clipWidth / clipHeight);
                    params.put("color_plus_lut_post_height", desHeight);
                } else {
                    params.put("color_plus_lut_post_width", desHeight);
                    params.put("color_plus_lut_post_height", desHeight * clipHeight / clipWidth);
                }
            }

            int maxSize = GPUUtil.getMaxTextureSize();
            // The padding path applies only to gallery exports of VR360 clips rendered as a plane
            // whose width is below the GPU's maximum texture size.
            if (isExportToGallery && clipInfo.getFileType() == FileType.VR360 && ExportTaskUtils.isExportAsPlane(exportSphericalMode)
                    && clipWidth < maxSize) {
                params.put("color_plus_lut_post_ltm_mode", 1);
                // LTM PADDING FOR INSPHERE OPTICAL FLOW LINE FIX
                int paddingPix = 12;
                // Padding adds one twelfth of the shorter side on each side. For example,
                // 5760x2880 gives 5760 + 240*2 = 6240, which is within an 8192 limit, so no ratio
                // is stored.
                int paddingSize = clipWidth + org.joml.Math.min(clipWidth, clipHeight) / paddingPix * 2;
                if (paddingSize > maxSize) {
                    // With maxSize 6000 and a 5760x2880 clip, the spare space per side is
                    // (6000-5760)/2 = 120. Then 2880/120/2 = 12, ceil(12)*2 = 24 is stored. The
                    // guard above ensures maxSize - clipWidth is positive.
                    int paddingWidth = (int) (org.joml.Math.ceil(org.joml.Math.min(clipWidth, clipHeight) / (((double) (maxSize - clipWidth)) / 2) / 2) * 2.0);
                    params.put("ltm_filter_padding_ratio", paddingWidth);
                }
            }

            colorPlusFilterInfo.setFilterParams(params);
        }
        return colorPlusFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getLtmFilter(int clipWidth, int clipHeight, boolean isExportToGallery, int exportSphericalMode) {
        ClipRenderInfo.FilterInfo ltmFilterInfo = null;
        // This uses the clip's second LTM flag and the same export padding rule as the colour-plus
        // post filter.
        if (clipInfo.isLTM2Enabled()) {
            ltmFilterInfo = new ClipRenderInfo.FilterInfo();
            ltmFilterInfo.setFilterName("ltm_filter");
            HashMap<String, Object> params = new HashMap<>();

            int upload_type = 1;
            params.put("ltm_filter_upload_type", upload_type);
            params.put("ltm_filter_download_type", 1);

            int maxSize = GPUUtil.getMaxTextureSize();
            if (isExportToGallery && clipInfo.getFileType() == FileType.VR360 && ExportTaskUtils.isExportAsPlane(exportSphericalMode)
                    && clipWidth < maxSize) {
                params.put("ltm_filter_ltm_mode", 1);
                // LTM PADDING FOR INSPHERE OPTICAL FLOW LINE FIX
                int paddingPix = 12;
                int paddingSize = clipWidth + org.joml.Math.min(clipWidth, clipHeight) / paddingPix * 2;
                if (paddingSize > maxSize) {
                    // The formula matches the post-LUT filter. For example, a 5760x2880 clip with
                    // maxSize 6000 stores 24.
                    int paddingWidth = (int) (org.joml.Math.ceil(org.joml.Math.min(clipWidth, clipHeight) / (((double) (maxSize - clipWidth)) / 2) / 2) * 2.0);
                    params.put("ltm_filter_padding_ratio", paddingWidth);
                }
            }

            ltmFilterInfo.setFilterParams(params);
        }
        return ltmFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getContrastFilter() {
        // Missing render options count as zero contrast, and zero contrast adds no filter.
        float contrast = 0;
        if (renderOptions != null) {
            contrast = renderOptions.getContrastIntensity();
        }
        ClipRenderInfo.FilterInfo contrastFilterInfo = null;
        if (contrast != 0) {
            contrastFilterInfo = new ClipRenderInfo.FilterInfo();
            contrastFilterInfo.setFilterName("color_control_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("contrast", contrast);
            contrastFilterInfo.setFilterParams(params);
        }
        return contrastFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getSharpnessFilter() {
        // Missing options or zero intensity add no filter. getImageFilters calls this only for
        // exports.
        float sharpness = 0;
        if (renderOptions != null) {
            sharpness = renderOptions.getSharpnessIntensity();
        }
        ClipRenderInfo.FilterInfo sharpnessFilterInfo = null;
        if (sharpness != 0) {
            sharpnessFilterInfo = new ClipRenderInfo.FilterInfo();
            sharpnessFilterInfo.setFilterName("sharpness_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("sharpness", sharpness);
            sharpnessFilterInfo.setFilterParams(params);
        }
        return sharpnessFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getDenoiseFilter() {
        ClipRenderInfo.FilterInfo filterInfoDenoise = null;
        // Needs render options, the denoise flag, the buffer wrapper and its buffer all present.
        // The buffer is placed into the params map, and the first-frame timestamp comes from the
        // same render options.
        if (renderOptions != null && clipInfo.isSingleFrameDenoiseOn() && renderOptions.getAAANativeBufferWrapper() != null
                && renderOptions.getAAANativeBufferWrapper().getBuffer() != null) {
            filterInfoDenoise = new ClipRenderInfo.FilterInfo();
            filterInfoDenoise.setFilterName("single_frame_denoise_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("single_frame_denoise_aaa_data", renderOptions.getAAANativeBufferWrapper().getBuffer());
            params.put("single_frame_denoise_filter_copy_mode", 2);
            params.put("single_frame_denoise_filter_transfer_type", 0);
            params.put("single_frame_denoise_filter_algo_accel_type", 0);
            params.put("single_frame_denoise_first_frame_time_offset", renderOptions.getFirstFrameTimeStamp());
            filterInfoDenoise.setFilterParams(params);
        }
        return filterInfoDenoise;
    }

    private LutFilter getLutFilter() {
        LutFilter lutFilter = null;
        // A null renderOptions is only logged and null is returned, so getImageFilters skips
        // prepare().
        if (renderOptions == null) {
            logger.w("getLutFilter, but mVideoRenderOptionParams is null, maybe a image?");
        } else {
            lutFilter = renderOptions.getLutFilter();
        }
        return lutFilter;
    }

    private ClipRenderInfo.FilterInfo getCartoonFilter(int clipWidth, int clipHeight) {
        ClipRenderInfo.FilterInfo filterInfo = null;
        // Both dimensions must be positive, because they are used as divisors when the size is
        // rescaled.
        if (clipInfo.isCartoonFilterOn() && clipWidth > 0 && clipHeight > 0) {
            filterInfo = new ClipRenderInfo.FilterInfo();
            filterInfo.setFilterName("cartoon_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("copy_mode", 1);
            params.put("algo_accel_type", 10);
            params.put("image_transfer_type", 0);
            // Starts at half size and raises each side to at least 256, clamped to the clip size,
            // while keeping the aspect ratio. For example, 400x300 gives 200x150, then 256x192,
            // then 341x256.
            int targetWidth = clipWidth / 2;
            int targetHeight = clipHeight / 2;
            if (targetWidth < 256) {
                targetWidth = org.joml.Math.min(clipWidth, 256);
                targetHeight = targetWidth * clipHeight / clipWidth;
            }
            if (targetHeight < 256) {
                targetHeight = org.joml.Math.min(clipHeight, 256);
                targetWidth = clipWidth * targetHeight / clipHeight;
            }
            params.put("cartoon_width", targetWidth);
            params.put("cartoon_height", targetHeight);
            filterInfo.setFilterParams(params);
        }
        return filterInfo;
    }

    private ClipRenderInfo.FilterInfo getBeautifyFilter() {
        ClipRenderInfo.FilterInfo beautifyFilterInfo = null;
        int beautyLevel = clipInfo.getBeautyFilterLevel();
        if (beautyLevel != 0) {
            beautifyFilterInfo = new ClipRenderInfo.FilterInfo();
            beautifyFilterInfo.setFilterName("beautify");
            HashMap<String, Object> params = new HashMap<>();
            params.put("level", beautyLevel);
            beautifyFilterInfo.setFilterParams(params);
        }
        return beautifyFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getUnderWaterCorrectionFilter() {
        // A null filter produces nothing. The empty-model sentinel also produces nothing, but
        // without logging an error.
        UnderWaterColorFilter underWaterFilter = clipInfo.getUnderWaterColorRestorationFilter();
        ClipRenderInfo.FilterInfo underWaterFilterInfo = null;
        if (underWaterFilter != null) {
            // no model path is set here
            String underWaterModelPath = null;
            if (!TextUtils.isEmpty(underWaterModelPath)) {
                File file = new File(underWaterModelPath);
                if (file.exists() & file.isFile()) {
                    underWaterFilterInfo = new ClipRenderInfo.FilterInfo();
                    underWaterFilterInfo.setFilterName("color_restoration_underwater_filter");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("copy_mode", 1);
                    params.put("algo_accel_type", 0);
                    params.put("image_transfer_type", 0);
                    params.put("version", 2);
                    params.put("lut_path", underWaterModelPath);
                    underWaterFilterInfo.setFilterParams(params);
                } else {
                    logger.e("UnderWaterColorRestoration model file do not exist~");
                }
            } else if (underWaterFilter != EmptyUnderWaterModel.get()) {
                logger.e("UnderWaterColorRestoration model file is empty~");
            }
        }
        return underWaterFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getStyleFilterInfo() {
        StyleFilter styleFilter = clipInfo.getStyleFilter();
        ClipRenderInfo.FilterInfo styleFilterInfo = null;
        // Requires a real filter, not the empty sentinel, with both LUT data and dimension
        // present. The intensity comes from clipInfo.
        if (styleFilter != null && styleFilter != EmptyStyleFilter.get()) {
            if (styleFilter.data == null && !TextUtils.isEmpty(null)) {
                throw new NullPointerException();
            }
            if (styleFilter.data != null) {
                if (styleFilter.dimension == null && !TextUtils.isEmpty(null)) {
                    throw new NullPointerException();
                }
                if (styleFilter.dimension != null) {
                    styleFilterInfo = new ClipRenderInfo.FilterInfo();
                    styleFilterInfo.setFilterName("lut_style_filter");
                    HashMap<String, Object> params = new HashMap<>();
                    if (styleFilter.data == null && !TextUtils.isEmpty(null)) {
                        throw new NullPointerException();
                    }
                    params.put("lut_style_data", styleFilter.data);
                    if (styleFilter.dimension == null && !TextUtils.isEmpty(null)) {
                        throw new NullPointerException();
                    }
                    params.put("lut_style_dimension", styleFilter.dimension);

                    params.put("lut_style_intensity", clipInfo.getStyleFilterIntensity());

                    styleFilterInfo.setFilterParams(params);
                }
            }
        }
        return styleFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getTiltShiftBlurFilter() {
        ClipRenderInfo.FilterInfo tiltShiftBlurFilterInfo = null;
        if (clipInfo.isTiltShiftBlurFilterOn()) {
            tiltShiftBlurFilterInfo = new ClipRenderInfo.FilterInfo();
            tiltShiftBlurFilterInfo.setFilterName("tilt_shift_blur_filter");
        }
        return tiltShiftBlurFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getSkySegmentFilter() {
        ClipRenderInfo.FilterInfo filterInfo = null;
        boolean isSkySegmentFilterOn = renderOptions != null ? renderOptions.isSkySegmentFilterOn() : false;
        if (isSkySegmentFilterOn) {
            filterInfo = new ClipRenderInfo.FilterInfo();
            filterInfo.setFilterName("sky_segment_filter");
        }
        return filterInfo;
    }

    private ClipRenderInfo.FilterInfo getMirrorFilter() {
        ClipRenderInfo.FilterInfo mirrorFilterInfo = null;
        // The transform rotates by pi around the Y axis, which reverses X and Z.
        // getPowerPanoRotationMatrix uses the same flag to negate yaw.
        if (clipInfo.isMirrorFilterOn()) {
            mirrorFilterInfo = new ClipRenderInfo.FilterInfo();
            mirrorFilterInfo.setFilterName("transform_3d_filter");
            HashMap<String, Object> param = new HashMap<>();
            Matrix4f matrix4f = new Matrix4f();
            matrix4f.scale(1.0f, 1.0f, 1.0f);
            matrix4f.rotate(3.1415927f, 0, 1, 0);
            param.put("transform3d_matrix", matrix4f);
            mirrorFilterInfo.setFilterParams(param);
        }
        return mirrorFilterInfo;
    }

    private ClipRenderInfo.FilterInfo getImageBlendFilter(BlendImageInfo blendImageInfo) {
        ClipRenderInfo.FilterInfo imageBlendFilterInfo = null;
        // The caller's blend info is stored as-is under a single key. A null argument adds no
        // filter.
        if (blendImageInfo != null) {
            imageBlendFilterInfo = new ClipRenderInfo.FilterInfo();
            imageBlendFilterInfo.setFilterName("image_blend_filter");
            HashMap<String, Object> params = new HashMap<>();
            params.put("imageblend_info", blendImageInfo);
            imageBlendFilterInfo.setFilterParams(params);
        }
        return imageBlendFilterInfo;
    }

    /**
     * For a single file with LRV URLs, the count is 2 only when there are exactly two URLs; one or
     * three give 0. Otherwise the clip's dual-stream flag decides between 2 and 0.
     */
    public int getDualStreamCount(boolean isSingleFile) {
        if (isSingleFile && renderOptions != null && renderOptions.getLrvUrlsForPlay() != null && renderOptions.getLrvUrlsForPlay().length != 0) {
            return renderOptions.getLrvUrlsForPlay().length == 2 ? 2 : 0;
        }

        return clipInfo.isDualStream() ? 2 : 0;
    }

    /**
     * Any stitch type other than normal counts as stitched, including optical flow.
     */
    public boolean isStitched() {
        return clipInfo.getStitchType() != StitchType.STITCH_TYPE_NORMAL;
    }

    public boolean isFitRatioPlane(int [] ratioPreUsed) {
        // if ratiopreused is null, calculate it
        if (ratioPreUsed == null) {
            ratioPreUsed = AspectRatioUtils.pickRatio(clipInfo.getScreenRatio(), AspectRatioUtils.getConfigRatio(clipInfo));
        }

        // A non-positive width or height is not a plane fit. This check runs before normalizeRatio
        // sees the values.
        if (ratioPreUsed[0] <= 0 || ratioPreUsed[1] <= 0) {
            return false;
        }

        int[] fitRatio = AspectRatioUtils.normalizeRatio(ratioPreUsed);
        // When the clip's fit mode is 3, getRenderRatio returns its input, so the two arrays are
        // identical and the result is true. A null render ratio gives false, provided
        // normalizeRatio returned an array.
        int[] renderRatio = getRenderRatio(fitRatio);

        return Arrays.equals(fitRatio, renderRatio);
    }

    /**
     * Returns 1 only for optical-flow stitching and 0 for every other stitch type.
     */
    public int getOpticalFlowFlag() {
        return clipInfo.getStitchType() == StitchType.STITCH_TYPE_OPTICAL_FLOW ? 1 : 0;
    }

    public int[] getRenderRatio(int[] ratioPreUsed) {
        // Fit mode 3 passes the given ratio back without normalizing it, and that may be null.
        if (clipInfo.getFitMode() == 3) {
            return ratioPreUsed;
        }

        int [] defRatio;
        if (clipInfo.getFileType() == FileType.UNPANORAMA) {
            defRatio = clipInfo.getPlaneRatio();
        } else if(clipInfo.isPowerPanoMode()) {
            ClipRenderInfo.PlaneVisibleRect planeVisibleRect = clipInfo.getPowerPanoVisibleRect();
            // The visible rect's width is weighted by 2000 and its height by 1000, then truncated
            // to ints before normalizing. For example, a width of 1.0 and a height of 0.5 give
            // 2000 and 500.
            defRatio = AspectRatioUtils.normalizeRatio(new int[]{(int) ((planeVisibleRect.mRectRight - planeVisibleRect.mRectLeft) * 2000.0f), (int) ((planeVisibleRect.mRectTop - planeVisibleRect.mRectBottom) * 1000.0f)});
        } else {
            defRatio = clipInfo.getConstraintRatio();
        }
        // A missing ratio from any branch returns null, and callers must handle that.
        if (defRatio == null) {
            return null;
        }

        int[] pickRatio = AspectRatioUtils.pickRatio(defRatio, AspectRatioUtils.getDefaultRatio(clipInfo));
        return AspectRatioUtils.normalizeRatio(pickRatio);
    }

    public Matrix4f getPowerPanoRotationMatrix(){
        // Only yaw is applied; pitch and roll are fixed at 0. Yaw is negated when the mirror
        // filter is on, matching that filter's flip.
        float rotateYaw = clipInfo.isMirrorFilterOn() ? -clipInfo.getPowerPanoRotateYaw() : clipInfo.getPowerPanoRotateYaw();
        float rotatePitch = 0f;
        float rotateRoll = 0f;
        return TransformUtils.quaternionFromEuler(rotateYaw, rotatePitch, rotateRoll).get(new Matrix4f());
    }
}
