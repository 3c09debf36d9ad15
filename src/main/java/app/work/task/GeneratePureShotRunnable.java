/*
 * Turns the first RAW (DNG) file of a work into a JPEG at outputPath with the AIRaw algorithm, a
 * camera-specific LUT and a denoise model taken from algoFolderPath. run checks that the work
 * supports this, resolves the DNG to a local file (downloading it when remote), locates the LUT
 * and model, and runs startAIRaw2. For VR360 output that is taller than it is wide, it then
 * rearranges the image side by side. Failures before the algorithm return fixed negative codes;
 * otherwise the algorithm's own code is returned.
 */
package app.work.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.melsatra.algorithm.AlgoAIRaw;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.work.Work;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.sdkmedia.work.WorkWrapper;

import app.algo.files.AlgoFileResolver;
import app.algo.files.RemoteFileDownloader;

import java.io.File;
import java.io.FileOutputStream;

/**
 * generate normal dng to jpg
 */
public class GeneratePureShotRunnable implements IOptimizationRunnable {

    public static final MediaLogger logger = MediaLogger.getLogger(GeneratePureShotRunnable.class);

    public final WorkWrapper workWrapper;
    public final String outputPath;
    public final String algoFolderPath;

    public GeneratePureShotRunnable(WorkWrapper workWrapper, String outputPath, String algoFolderPath) {
        this.workWrapper = workWrapper;
        this.outputPath = outputPath;
        this.algoFolderPath = algoFolderPath;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public int run() {
        logger.d("GeneratePureShotRunnable run");

        // 判断是不是照片
        if (!workWrapper.supportPureShot()) {
            logger.e("work is not normal photo");
            return -35100;
        }

        Work work = workWrapper.O8〇oO8〇88;

        // 获取 dng
        String[] rawUrls = work.getRawUrls();
        // Rejects a null or empty array and a first entry that is null or only whitespace; only
        // rawUrls[0] is used after this.
        if (rawUrls == null || rawUrls.length == 0 || rawUrls[0] == null || rawUrls[0].trim().isEmpty()) {
            logger.e("invalid dng path");
            return -35101;
        }

        // resolve local dng file
        File algoFolder = new File(MediaModule.getCacheFolder());
        if (!algoFolder.exists()) {
            algoFolder.mkdirs();
        }

        String dngLocalPath;
        String dngRemotePath = rawUrls[0];
        // A null result means failure. For a remote URL the local file is a downloaded copy that
        // each later exit removes, while a local DNG is never deleted, because every cleanup is
        // guarded by isRemoteUrl.
        dngLocalPath = RemoteFileDownloader.resolveLocalFile(algoFolder, dngRemotePath);
        if (dngLocalPath == null) {
            logger.e("download remote dng path failed");
            return -35102;
        }

        // resolve lut file path
        String cameraFilterPath = AlgoFileResolver.resolveAlgoFileName(algoFolderPath, CameraType.getForType(work.getCameraType()), work.getCameraLensType());
        // The LUT is chosen from the work's camera type and lens type; a null path and a path with
        // no file behind it are reported with different codes.
        if (cameraFilterPath == null) {
            logger.e("lutFilePath is null, cameraType = " + work.getCameraType() + ", cameraLensType = " + work.getCameraLensType());
            if (RemoteFileDownloader.isRemoteUrl(dngRemotePath)) new File(dngLocalPath).delete();
            return -35100;
        }
        File file = new File(cameraFilterPath);
        if (!file.exists()) {
            logger.e("load lutFile failed, algoFolderPath = " + algoFolderPath);
            if (RemoteFileDownloader.isRemoteUrl(dngRemotePath)) new File(dngLocalPath).delete();
            return -35103;
        }
        // The denoise model comes from the same folder under the key "Pm" and is passed to the
        // algorithm as rawDenoiseMNNPath alongside the LUT.
        String modelPath = AlgoFileResolver.getAlgoFilePath(algoFolderPath, "Pm");
        file = new File(modelPath);
        if (!file.exists()) {
            logger.e("load model failed, algoFolderPath = " + algoFolderPath);
            if (RemoteFileDownloader.isRemoteUrl(dngRemotePath)) new File(dngLocalPath).delete();
            return -35104;
        }
        
        AlgoAIRaw.AIRawParam aiRawParam = new AlgoAIRaw.AIRawParam();
        aiRawParam.rawDenoiseMNNPath = modelPath;
        aiRawParam.lutPath = cameraFilterPath;

        File outputFile = new File(outputPath);
        File outputFileDir = outputFile.getParentFile();
        if (!outputFileDir.exists()) {
            outputFileDir.mkdirs();
        }
        logger.d("outputPath " + outputPath);

        // The algorithm writes its JPEG straight to outputPath; the downloaded DNG is removed
        // right after, whatever the result.
        int error = new AlgoAIRaw().startAIRaw2(dngLocalPath, outputPath, aiRawParam);

        if (RemoteFileDownloader.isRemoteUrl(dngRemotePath)) {
            new File(dngLocalPath).delete();
        }
        if (error != 0) {
            logger.e("startAIRaw2 failed, error code = " + error);
        } else {
            logger.d("GeneratePureShotRunnable success");

            String jpgPath = outputPath;
            FileType type = work.getFileType();
            if (type == FileType.VR360) {
                // 有些 jpg VR360 内容镜像在上下，判断是否是上下的宽高，如果是上下的宽高，需要把内容改为左右
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(jpgPath, options);
                // Example: a 3000×6000 output gives a 6000×3000 canvas, with the top 3000×3000
                // square drawn on the left and the square from y 3000 to 6000 drawn on the right.
                if (options.outHeight > options.outWidth) {
                    Bitmap srcBitmap = BitmapFactory.decodeFile(jpgPath);
                    Bitmap newBitmap = Bitmap.createBitmap(options.outHeight, options.outWidth, Bitmap.Config.ARGB_8888);
                    Canvas newBitmapCanvas = new Canvas(newBitmap);
                    Paint paint = new Paint();
                    newBitmapCanvas.drawBitmap(srcBitmap,
                            new Rect(0, 0, options.outWidth, options.outWidth),
                            new Rect(0, 0, options.outWidth, options.outWidth),
                            paint);
                    newBitmapCanvas.drawBitmap(srcBitmap,
                            new Rect(0, options.outWidth, options.outWidth, 2 * options.outWidth),
                            new Rect(options.outWidth, 0, 2 * options.outWidth, options.outWidth),
                            paint);
                    // The new image is written under a temp name and then renamed over the
                    // original. The temp name appends ".tmp" to the path, e.g. a.jpg becomes
                    // a.jpg.tmp.
                    File tmpJpg = new File(jpgPath + ".tmp");
                    boolean written = false;
                    try (FileOutputStream fos = new FileOutputStream(tmpJpg)) {
                        written = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        written = false;
                        e.printStackTrace();
                    }
                    // The algorithm's JPEG is deleted only after the temp file was written; if
                    // writing fails, the temp file is removed and the JPEG stays as it was.
                    if (written) {
                        new File(jpgPath).delete();
                        tmpJpg.renameTo(new File(jpgPath));
                    } else {
                        tmpJpg.delete();
                    }
                }
            }
        }

        // A failed rearrangement does not change the result: 0 is still returned once startAIRaw2
        // succeeds.
        return error;
    }
}
