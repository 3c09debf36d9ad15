/*
 * Merges several source images from a WorkWrapper into one HDR image and puts it at outputPath.
 * run writes to a uniquely named temp file in an HDR cache folder, first copying camera-hosted
 * sources to that folder, then calls Hdr.doHdr. It copies gyro data, offset and camera type from
 * the first source into the result before renaming it over outputPath. It returns 0 on success,
 * the negative doHdr code when the merge fails, or -1 if the rename leaves no file at outputPath.
 */
package app.work.task;

import com.melsatra.arvbmg.hdr.Hdr;
import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.work.Work;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.util.FileUtils;
import com.melsatra.sdkmedia.work.WorkWrapper;

import app.algo.files.RemoteFileDownloader;

import java.io.File;
import java.util.UUID;

public class GenerateHdrRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(GenerateHdrRunnable.class);

    public final WorkWrapper workWrapper;
    public final String outputPath;

    public GenerateHdrRunnable(WorkWrapper workWrapper, String outputPath) {
        this.workWrapper = workWrapper;
        this.outputPath = outputPath;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public int run() {
        logger.d("GenerateHDRRunnable run");

        File srcRawFile = new File(outputPath);
        File srcRawDir = srcRawFile.getParentFile();
        if (!srcRawDir.exists()) {
            srcRawDir.mkdirs();
        }

        File cacheHdr = new File(new File(MediaModule.getCacheFolder(), "HDR").getAbsolutePath());
        if (!cacheHdr.exists()) {
            cacheHdr.mkdirs();
        }
        // A random UUID in the name keeps concurrent runs from writing the same temp file; the
        // delete clears any file already at that path.
        String destHdrPath = new File(cacheHdr, "" + UUID.randomUUID() + "tmp_hdr.jpg").getAbsolutePath();
        new File(destHdrPath).delete();

        String[] urlsForParse = this.workWrapper.getUrls(false);
        if (this.workWrapper.isCameraFile()) {
            // Each camera URL is downloaded to "<index>_<work name>" in the HDR cache, and its
            // array slot is replaced, so doHdr and the metadata step read local copies.
            for (int i = 0; i < urlsForParse.length; i++) {
                String url = urlsForParse[i];
                File dest = new File(cacheHdr, i + "_" + workWrapper.O8〇oO8〇88.getName());
                dest.delete();
                urlsForParse[i] = dest.getAbsolutePath();
                RemoteFileDownloader.downloadFile(url, dest.getAbsolutePath());
            }
        }
        Work work = this.workWrapper.O8〇oO8〇88;
        int ret = Hdr.doHdr(urlsForParse, work.getMediaOffset(), destHdrPath);
        // Only these codes get the metadata step; a positive code outside this set skips it but
        // still goes on to the rename below, because only negative codes stop the run.
        if (ret == 0
                || ret == 1 || ret == 10
                || ret == 11) {
            ImageAsset srcAsset = new ImageAsset(urlsForParse[0]);
            srcAsset.parse();
            NativeBuffer buffer = srcAsset.copyRawGyroData();
            ImageAsset hdrAsset = new ImageAsset(destHdrPath);
            hdrAsset.appendNewExtraInfo(3);
            AssetUtils.setOffset(hdrAsset, work.getOffset());
            AssetUtils.setCameraType(hdrAsset, work.getCameraType());
            if (buffer != null) {
                hdrAsset.writeFrame(3, 0, buffer);
            }
            hdrAsset.save();
        }

        // The downloaded copies are removed before the result is checked, so they are gone on
        // failure as well as on success.
        if (this.workWrapper.isCameraFile()) {
            for (String url : urlsForParse) {
                new File(url).delete();
            }
        }

        if (ret < 0) {
            new File(destHdrPath).delete();
            logger.i("GenerateHDR getHDRFile Error " + ret);
            return ret;
        }
        srcRawFile.delete();
        FileUtils.renameTo(new File(destHdrPath), srcRawFile);
        logger.i("GenerateHDR rename result: " + srcRawFile.exists());
        if (!srcRawFile.exists()) {
            return -1;
        }

        return 0;
    }
}
