/*
 * Stitches two separate fisheye images, a left and a right, into one panorama at outputPath with a
 * TemplateBlender. run resolves both inputs to local files, parses them as ImageAssets, merges
 * their offsets into one, configures the blender for separated fisheyes, builds a stabilizer from
 * the left image and blends. On success it writes panorama XMP metadata. Each failing stage sets
 * its own negative code, and downloaded copies of remote inputs are deleted before run returns.
 */
package app.work.task;

import android.text.TextUtils;

import com.melsatra.algorithm.BlenderInfo;
import com.melsatra.algorithm.OffsetConvert;
import com.melsatra.algorithm.TemplateBlender;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.ResolveGyroOptions;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.export.task.ExportTaskUtils;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;

import app.algo.files.RemoteFileDownloader;

import java.io.File;
import java.util.HashMap;

/**
 * Stitch two fisheyes into one panorama by algorithm templates
 */
public class SeparatedFisheyeStitchRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(SeparatedFisheyeStitchRunnable.class);

    public final String leftPath;
    public final String rightPath;
    public final String outputPath;

    public SeparatedFisheyeStitchRunnable(String leftPath, String rightPath, String outputPath) {
        this.leftPath = leftPath;
        this.rightPath = rightPath;
        this.outputPath = outputPath;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public int run() {
        logger.d("SeparatedFisheyeStitchRunnable run");

        // resolve local copies of the input images
        File algoFolder = new File(MediaModule.getCacheFolder());
        if (!algoFolder.exists()) {
            algoFolder.mkdirs();
        }
        String leftLocalPath = RemoteFileDownloader.resolveLocalFile(algoFolder, leftPath);
        String rightLocalPath = RemoteFileDownloader.resolveLocalFile(algoFolder, rightPath);
        // If either input can't be resolved, the one that did resolve is deleted when it was
        // downloaded, so no copy is left behind, and -35002 is returned before any output work
        // starts.
        if (leftLocalPath == null || rightLocalPath == null) {
            if (leftLocalPath != null && RemoteFileDownloader.isRemoteUrl(leftPath)) {
                new File(leftLocalPath).delete();
            }
            if (rightLocalPath != null && RemoteFileDownloader.isRemoteUrl(rightPath)) {
                new File(rightLocalPath).delete();
            }
            return -35002;
        }
        File outputFile = new File(outputPath);
        File outputFileDir = outputFile.getParentFile();
        if (!outputFileDir.exists()) {
            outputFileDir.mkdirs();
        }
        logger.d("outputPath " + outputPath);

        // -1 is only the starting value; every branch below overwrites it with 0 or a negative
        // stage code.
        int error = -1;

        ImageAsset leftImageAsset = new ImageAsset(leftLocalPath);
        if (!leftImageAsset.parse()) {
            logger.e("Template imageAsset parse failed: " + leftLocalPath);
            error = -35003;
        } else {
            ImageAsset rightImageAsset = new ImageAsset(rightLocalPath);
            if (!rightImageAsset.parse()) {
                logger.e("Template imageAsset parse failed: " + rightLocalPath);
                error = -35003;
            } else {
                // The panorama is twice the left image's width at the left image's height; for
                // example, a 3000×3000 left image gives a 6000×3000 output, and only the left
                // image's size is used.
                int width = leftImageAsset.getWidth() * 2;
                int height = leftImageAsset.getHeight();
                String offset1 = leftImageAsset.getOffset();
                String offset2 = rightImageAsset.getOffset();
                // The right image's offset is passed first and the left's second; the merged
                // string must be non-empty and pass OffsetUtil.isValid before any blender is
                // built.
                String offset = OffsetConvert.mergeSubOffset(offset2, offset1);
                if (TextUtils.isEmpty(offset)) {
                    logger.e("mergeSubOffset failed, offset1 = " + offset1 + ", offset2 = " + offset2);
                    error = -35006;
                } else {
                    logger.d("mergeSubOffset success, result = " + offset + ", offset1 = " + offset1 +
                            ", offset2 = " + offset2);
                    if (TextUtils.isEmpty(offset) || !OffsetUtil.isValid(offset)) {
                        logger.e("Template invalid offset, offset = " + offset);
                        error = -35001;
                    } else {
                        // Create stitch instance
                        TemplateBlender templateBlender = new TemplateBlender(0);
                        // The blender is set up as in TemplateBlenderRunnable, except that the
                        // arrangement is SEPERATED and the blend angle is always 8.
                        templateBlender.setColorAdjustment(false);
                        templateBlender.setBlendAngle(8f);
                        templateBlender.setMapSize(200, 100);
                        templateBlender.setFisheyeArrangement(BlenderInfo.FisheyeArrangement.SEPERATED);

                        // Init stitch instance
                        int ret = templateBlender.init(offset);
                        logger.d("init = " + ret);
                        // A negative init result ends the run with -35004; zero and positive
                        // values continue.
                        if (ret < 0) {
                            error = -35004;
                        } else {
                            ResolveGyroOptions options = new ResolveGyroOptions();
                            options.setLoad(true);
                            options.setSingleGyroStabilizerMode(true);
                            options.setPreferredStabType(0);
                            // Stab type 0 is requested here, and loadData is called before the
                            // stabilizer is handed to the blender.
                            BMGSequenceStabilizer stabilizer = BMGSequenceStabilizer.resolveSequenceStabilizer(leftImageAsset, options);
                            stabilizer.loadData();

                            // Set parameters
                            templateBlender.setFisheye2SphereMapForFlowState(stabilizer, offset, width, height);

                            // Blend images
                            String url1, url2;
                            // When the left image is a selfie, the left, right order is kept;
                            // otherwise the right image is passed first.
                            if (AssetUtils.isSelfie(leftImageAsset)) {
                                url1 = leftLocalPath;
                                url2 = rightLocalPath;
                            } else {
                                url1 = rightLocalPath;
                                url2 = leftLocalPath;
                            }
                            ret = templateBlender.blendImage(url1, url2, outputPath, width, height);
                            logger.d("blend image ret = " + ret);

                            templateBlender.cancelBlend();

                            if (ret == 0) {
                                error = 0;

                                String cameraType = AssetUtils.getCameraType(leftImageAsset);
                                HashMap<String, String> metaInfo = new HashMap<>();
                                metaInfo.put("captureSoftware", cameraType);
                                metaInfo.put("stitchingSoftware", cameraType);
                                // The capture and stitching software fields are both set to the
                                // left image's camera type, and the doubled panorama size is
                                // written with them.
                                ExportTaskUtils.writeXmpPanorama(outputPath, metaInfo, width, height);
                            } else {
                                error = -35005;
                            }
                        }
                    }
                }
            }
        }


        // These deletes run on every path that got past resolution, so downloaded inputs are
        // removed on success and after each failure code.
        if (RemoteFileDownloader.isRemoteUrl(leftPath)) {
            File f = new File(leftLocalPath);
            f.delete();
        }
        if (RemoteFileDownloader.isRemoteUrl(rightPath)) {
            File f = new File(rightLocalPath);
            f.delete();
        }

        if (error != 0) {
            logger.e("Template blender failed, error code = " + error);
        } else {
            logger.d("SeparatedFisheyeStitchRunnable success");
        }

        return error;
    }
}
