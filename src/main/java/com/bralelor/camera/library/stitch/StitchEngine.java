/*
 * Wraps native image routines in CommonJNIInterface behind a lazily created singleton. Correction
 * preview and stitch preview each follow an init call, per-frame processing, then a release call.
 * Full-picture stitching runs after initStitch and is closed by releaseStitch. Two flags kept on
 * the instance are passed to every stitchPicture call, and the constructor resets both to 0.
 */
package com.bralelor.camera.library.stitch;

import com.velvilix.cpdemo.CommonJNIInterface;

/**
 * 缝合引擎。
 */
public class StitchEngine {
    private static StitchEngine instance;

    public static StitchEngine getInstance() {
        // Creation is locked on the class so that concurrent first calls share one instance.
        synchronized (StitchEngine.class) {
            if (instance == null) {
                instance = new StitchEngine();
            }
        }
        return instance;
    }

    private StitchEngine() {
        setStitchFlagOne(false);
        setStitchFlagTwo(false);
    }

    public void clearProgressCallback() {
        // 清空缝合进度回调
        CommonJNIInterface.setUnpackProgressCallback(null);
    }

    public static class Size {
        public int width;
        public int height;
        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
    /**
     * 初始化校正预览。
     * @param lutPath 校正文件路径
     * @return 预览区域大小
     */
    public Size initCorrectPreview(String lutPath) {
        int res;
        int[] previewSize = new int[2];
        // The native call fills previewSize with width then height. Any non-zero result makes this
        // method return null.
        res = CommonJNIInterface.InitCorrectPreview(lutPath, previewSize);
        if (res == 0) {
            return new Size(previewSize[0], previewSize[1]);
        }
        return null;
    }

    public byte[] correctPreviewProcess(byte[] input) {
        return CommonJNIInterface.CorrectPreviewProcess(input);
    }

    public void releaseCorrectPreview() {
        CommonJNIInterface.ReleaseCorrectPreview();
    }

    public int initStitchPreview(String paraPath) {
        return CommonJNIInterface.InitStitchPreview(paraPath);
    }

    public byte[] previewStitch(byte[] input, int logoSize) {
        return CommonJNIInterface.PreviewIMGStitch(input, logoSize);
    }

    public void releaseStitchPreview() {
        CommonJNIInterface.ReleaseStitchPreview();
    }

    public void setPreviewBlackColor() {
        CommonJNIInterface.PreviewOutPutImgSetBlackColor();
    }

    public int[] queryPreviewStitchWidths() {
        // Returned as filled by the native call; entries it leaves unset stay 0.
        int[] info = new int[4];
        CommonJNIInterface.QueryFourWidthOfPreviewStitch(info);
        return info;
    }

    public int initStitch(String path, String lutPath) {
        return CommonJNIInterface.InitStitch(path, lutPath);
    }

    /**
     * Held as 0 or 1 and passed as the last two arguments of StitchAPic.
     */
    private int stitchFlagOne = 0;
    private int stitchFlagTwo = 0;

    /**
     * 缝合照片。
     * @param fileDir 存放文件的目录
     * @param isHdr 是否为HDR模式
     * @param handler 进度回调。
     * @return 错误码
     */
    public int stitchPicture(String fileDir, boolean isHdr, ProgressCallback handler) {
        int res;
        // The handler stays registered with the native layer after stitching, until
        // clearProgressCallback or releaseStitch clears it.
        CommonJNIInterface.setUnpackProgressCallback(handler);
        // HDR selects mode 1, otherwise mode 0.
        if (isHdr) {
            res = CommonJNIInterface.StitchAPic(fileDir, 1, stitchFlagOne, stitchFlagTwo);
        } else {
            res = CommonJNIInterface.StitchAPic(fileDir, 0, stitchFlagOne, stitchFlagTwo);
        }
        return res;
    }

    public void setStitchFlagOne(boolean isMarsMode) {
        this.stitchFlagOne = isMarsMode ? 1 : 0;
    }

    public void setStitchFlagTwo(boolean isMarsMode) {
        this.stitchFlagTwo = isMarsMode ? 1 : 0;
    }

    public void releaseStitch() {
        // 清空进度回调
        CommonJNIInterface.setUnpackProgressCallback(null);
        CommonJNIInterface.ReleaseStitch();
    }

    public int getCompressProgress() {
        return CommonJNIInterface.JieYaChartProgress();
    }

    public int compressChart2k3k(String path, String outputPath, int mode) {
        // 生成2k之后的压缩图
        return CommonJNIInterface.JieYaChart2k3k(path, outputPath, mode);
    }

    public int generateDistortedLogo(String input, String output, int height, int mode) {
        // The product is computed before the integer division: height 1000 with mode 180 gives
        // width 500, and with mode 90 gives 250.
        int width = height * mode / 360;
        // 生成变形图
        return CommonJNIInterface.GenBianXingLogoTu(input, output, height, width);
    }

    public int addImageLogo(String firstPath, String secPath, String output) {
        // 给图片添加logo
        return CommonJNIInterface.ImageAddLogo(firstPath, secPath, output);
    }

    public int compressChart8k2k(String sourcePath, String targetPath, String outputPath, int width, int height, int mode) {
        // 生成图片缩放缝合图。
        return CommonJNIInterface.JieYaChart8K2K(sourcePath, targetPath, outputPath, width, height, mode);
    }

    /**
     * 输出当前缝合SDK的版本号。
     * @return 版本号
     */
    public int getMosaicSdkVersion() {
        return CommonJNIInterface.MosaicSDKVersion();
    }
}
