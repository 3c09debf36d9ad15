/*
 * Stitches a single source image, with the fisheye arrangement set to CONNECTED, into a panorama
 * JPEG in the template blender cache folder, then hands its path to a Callback such as
 * ImageParamsUpdater. run checks that the file is VR360, empties and recreates the cache folder,
 * downloads a remote source, parses the parse URL for size and offset, configures a
 * TemplateBlender with a stabilizer, and blends. The callback runs on the calling thread and only
 * after a successful blend; each failing stage returns its own negative code.
 */
package app.work.task;

import android.text.TextUtils;

import com.melsatra.algorithm.BlenderInfo;
import com.melsatra.algorithm.TemplateBlender;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.ResolveGyroOptions;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.image.IImageParams;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.util.FileUtils;

import app.algo.files.RemoteFileDownloader;

import java.io.File;

/**
 * Stitch fisheye into a panorama by algorithm template
 */
public class TemplateBlenderRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(TemplateBlenderRunnable.class);

    /**
     * Called from run with the absolute path of the blended JPEG; it is never called when run
     * fails.
     */
    public static interface Callback {
        void onBlended(String blendedPath);
    }

    public IImageParams imageParams;
    public Callback listener;

    public TemplateBlenderRunnable(IImageParams imageParams, Callback listener) {
        this.imageParams = imageParams;
        this.listener = listener;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public int run() {
        logger.d("TemplateBlenderRunnable run");

        // Check file type
        if (imageParams.getFileType() != FileType.VR360) {
            logger.e("Template invalid file type, current file type = " + imageParams.getFileType());
            return -35000;
        }

        // delete cache
        File cacheRoot = new File(imageParams.getCacheTemplateBlenderRootPath());
        // The whole cache root is wiped first, so an earlier blend's output is removed before a
        // new one is written.
        FileUtils.fullDelete(cacheRoot);
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }

        String name = imageParams.getName();
        String path = imageParams.getUrlsForPlay();

        // download original
        if (RemoteFileDownloader.isRemoteUrl(path)) {
            logger.d("Download camera file, url = " + path);
            // A timestamp prefix gives the download a distinct name inside the fresh cache; -35002
            // is returned if no file exists after the download.
            File file = new File(cacheRoot, System.currentTimeMillis() + "_" + name);
            file.delete();
            RemoteFileDownloader.downloadFile(path, file.getAbsolutePath());
            path = file.getAbsolutePath();
            if (!file.exists()) {
                return -35002;
            }
        }

        String blendedPath = cacheRoot.getAbsolutePath() + "/" + name;
        // The extension is replaced only when the last dot comes after the last slash. For
        // example, the name "IMG_1.insp" gives "<cache>/IMG_1.jpg", while a name with no dot keeps
        // its form even if a folder in the path contains one.
        if (blendedPath.lastIndexOf(".") > blendedPath.lastIndexOf("/")) {
            blendedPath = blendedPath.substring(0, blendedPath.lastIndexOf(".")) + ".jpg";
        }
        logger.d("templatePath " + blendedPath);

        int error = -1;

        // Size and offset are read from getUrlForParse, while the pixels that are blended come
        // from the play URL resolved above.
        ImageAsset imageAsset = new ImageAsset(imageParams.getUrlForParse());
        if (!imageAsset.parse()) {
            logger.e("Template imageAsset parse failed");
            error = -35003;
        } else {
            int width = imageAsset.getWidth();
            int height = imageAsset.getHeight();

            String offset = imageAsset.getOffset();
            if (TextUtils.isEmpty(offset) || !OffsetUtil.isValid(offset)) {
                logger.e("Template invalid offset, offset = " + offset);
                error = -35001;
            } else {
                // Create stitch instance
                TemplateBlender templateBlender = new TemplateBlender(0);
                templateBlender.setColorAdjustment(false);
                // ONEX cameras get a blend angle of 10; every other camera type gets 8.
                templateBlender.setBlendAngle(CameraType.getForType(imageParams.getCameraType()) == CameraType.ONEX ? 10 : 8f);
                templateBlender.setMapSize(200, 100);
                templateBlender.setFisheyeArrangement(BlenderInfo.FisheyeArrangement.CONNECTED);

                // Init stitch instance
                int ret = templateBlender.init(offset);
                logger.d("init = " + ret);
                if (ret < 0) {
                    error = -35004;
                } else {
                    ResolveGyroOptions options = new ResolveGyroOptions();
                    options.setLoad(true);
                    options.setSingleGyroStabilizerMode(true);
                    // The stabilizer uses the params' own stab type, unlike the separated
                    // stitcher, which always asks for 0.
                    options.setPreferredStabType(imageParams.getStabType());
                    BMGSequenceStabilizer stabilizer = BMGSequenceStabilizer.resolveSequenceStabilizer(imageAsset, options);

                    // Set parameters
                    templateBlender.setFisheye2SphereMapForFlowState(stabilizer, offset, width, height);

                    // Blend images
                    ret = templateBlender.blendImage(path, blendedPath, width, height);
                    logger.d("blend image ret = " + ret);

                    templateBlender.cancelBlend();

                    // Only a zero blendImage result counts as success; a single source path is
                    // blended at the parsed width and height, so the output has the source's size.
                    if (ret == 0) {
                        error = 0;
                    } else {
                        error = -35005;
                    }
                }
            }
        }

        if (error != 0) {
            logger.e("Template blender failed, error code = " + error);
            return error;
        }

        if (listener != null) {
            listener.onBlended(blendedPath);
        }

        logger.d("TemplateBlenderRunnable success");
        return 0;
    }
}
