/*
 * Stages stabilizer configuration changes in a pending DynamicConfigParam and later pushes them to
 * a BMGSequenceStabilizer, recording what was sent in mAppliedDynamicConfigParam. The setters and
 * the two segment builders (updateVideoTimeSegments, loadVideoTimePicker) fill pending fields
 * under lock. commitPendingParam, called directly or from loadStabilizer, drops the pending param
 * when every set field matches the applied copy, and otherwise sends it and merges it into the
 * applied copy. loadStabilizer commits pending changes before loading data once, reports progress
 * through a temporary callback and writes serialized cache files. computeAutoFovRadius reads only
 * the applied copy, so staged changes affect it only after a commit.
 */
package app.stabilizer;

import android.os.SystemClock;

import com.melsatra.arvbmg.exporter.ExporterClip;
import com.melsatra.arvbmg.exporter.VideoTimePicker;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGSingleGyroStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGStabilizer;
import com.melsatra.graphicpath.insmedia.common.IdxTimed;
import com.melsatra.graphicpath.insmedia.previewer2.PreviewerSource;
import com.melsatra.graphicpath.render.util.SequenceStabilizer;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.model.work.Work;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import com.melsatra.insta360.basemedia.util.EventIdUtils;
import com.melsatra.insta360.basemedia.util.FileUtils;
import com.melsatra.insta360.basemedia.util.FovDistanceUtils;
import com.melsatra.insta360.basemedia.util.MD5Util;

import app.player.callbacks.ClipBuildUtils;
import app.player.callbacks.AspectRatioUtils;
import app.player.callbacks.StabilizerUtils;
import app.common.ProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 用于管理单个 Stabilizer 的逻辑
 */
public class SourceStabilizerController {

    public MediaLogger logger = MediaLogger.getLogger(SourceStabilizerController.class);

    /**
     * 目标 Stabilizer
     */
    public BMGStabilizer mStabilizer;

    /**
     * Source work; supplies the play URL, the file type used for the stab type check, and the
     * mapping from clip source time to segment index and segment time.
     */
    public Work mWork;

    /**
     * Guards both params and the stabilizer calls made with them; loadStabilizer calls
     * commitPendingParam while holding it, which works because Java monitors are reentrant.
     */
    public final Object lock = new Object();

    /**
     * 目前 Stabilizer 加载状态
     */
    public boolean mStabilizerLoaded;

    /**
     * 缓存 applyDynamicConfigParam cmd 用
     */
    public SequenceStabilizer.DynamicConfigParam mPendingDynamicConfigParam;

    /**
     * 当前已经 apply 成功的 DynamicConfigParam
     */
    public SequenceStabilizer.DynamicConfigParam mAppliedDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();

    public Boolean mEnableSubFrameProjectionCache = null;

    /**
     * Starts with nothing pending and an empty applied param; mStabilizerLoaded stays false until
     * loading reaches its total, a cache hit, or a single gyro stabilizer marks it.
     */
    public SourceStabilizerController(BMGStabilizer mStabilizer, Work mWork) {
        this.mStabilizer = mStabilizer;
        this.mWork = mWork;
    }

    /**
     * Invoked through the sequence stabilizer callback during startLoadData; loaded 40 of 100
     * leaves mStabilizerLoaded false, and 100 of 100 sets it true before the listener, if any, is
     * told.
     */
    private void reportLoadProgress(ProgressListener progressListener, long loaded, long total) {
        logger.d("load stabilizer, progress: " + loaded + " / " + total);
        mStabilizerLoaded = loaded == total;
        if (mStabilizerLoaded) {
            logger.d("mStabilizer load finish");
        }

        if (progressListener != null) {
            progressListener.onProgress(loaded, total);
        }
    }

    /**
     * Returns null unless the stabilizer is a BMGSequenceStabilizer and the applied param has a
     * height/width ratio, stab type 4, 8 or 9 and offline type 4, which setAutoFovRange sets for a
     * positive range. The stabilizer's horizontal FOV at the clip time is converted to a vertical
     * one using width/height, the inverse of the stored ratio; e.g. ratio 0.5 passes 2.0.
     */
    public Double computeAutoFovRadius(int cameraVer, double clipSrcTimeMs) {
        synchronized (lock) {
            if (mStabilizer instanceof BMGSequenceStabilizer
                    && mAppliedDynamicConfigParam.heightWidthRatio != null
                    && (Objects.equals(mAppliedDynamicConfigParam.stabType, 4)
                    || Objects.equals(mAppliedDynamicConfigParam.stabType, 9)
                    || Objects.equals(mAppliedDynamicConfigParam.stabType, 8))
                    && Objects.equals(mAppliedDynamicConfigParam.offlineType, 4)) {
                double fov = ((BMGSequenceStabilizer) mStabilizer).getAutoHorizontalFovRad(cameraVer, clipSrcTimeMs);
                // A zero or negative FOV from the stabilizer is treated as no result.
                if (fov <= 0) {
                    return null;
                }
                return (double) FovDistanceUtils
                        .convertXFovToYFovRadius(fov, 1 / mAppliedDynamicConfigParam.heightWidthRatio);
            }
        }
        return null;
    }

    /**
     * Only sequence stabilizers take dynamic params; for other types the pending param is left as
     * it is. After either skipping or sending, pending is cleared, so the next setter starts a
     * fresh param holding only new fields.
     */
    public void commitPendingParam() {
        if (mStabilizer instanceof BMGSequenceStabilizer) {
            synchronized (lock) {
                if (mPendingDynamicConfigParam != null) {
                    // When every non-null field matches what was last applied, the stabilizer is
                    // not called at all.
                    if (isParamUnchanged(mPendingDynamicConfigParam)) {
                        logger.d("commitStabilizerChange but params is equal last, ignore");
                        mPendingDynamicConfigParam = null;
                        return;
                    }
                    long t1 = System.currentTimeMillis();
                    ((BMGSequenceStabilizer) mStabilizer)
                            .updateDynamicConfigParam(mPendingDynamicConfigParam);
                    long t2 = System.currentTimeMillis();
                    logger.d("commitStabilizerChange cost: " + (t2 - t1) + " ms");
                    // Merging happens after updateDynamicConfigParam returns, so isParamUnchanged
                    // and computeAutoFovRadius compare against what was passed to the stabilizer.
                    applyParam(mPendingDynamicConfigParam);
                    mPendingDynamicConfigParam = null;

                    EventIdUtils.getEventId();
                }
            }
        }
    }

    /**
     * 设置 mPendingDynamicConfigParam 的 autoFovRange
     */
    public void setAutoFovRange(double autoFovRange) {
        // A positive range selects offline type 4 and stores the range; zero or a negative value
        // selects offline type 1 and leaves any autoFovRange already pending in place. Other
        // stabilizer types ignore the call.
        if (mStabilizer != null && mStabilizer instanceof BMGSequenceStabilizer) {
            synchronized (lock) {
                if (mPendingDynamicConfigParam == null) {
                    mPendingDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();
                }
                if (autoFovRange > 0) {
                    mPendingDynamicConfigParam.offlineType = 4;
                    mPendingDynamicConfigParam.autoFovRange = autoFovRange;
                } else {
                    mPendingDynamicConfigParam.offlineType = 1;
                }
            }
        }
    }

    /**
     * 根据 speedSegments 更新视频 StabilizerParams 中的 segmentIndex 和 segmentSrcTimeMs
     */
    public void updateVideoTimeSegments(double totalDurationMs, List<IVideoParams> videoParamsList) {
        // Each clip's duration, speed sections, speed factor and trims become time scales over the
        // shared total duration, and every clip's scales are pooled into one list before sorting
        // by start time.
        List<ExporterClip.ExporterTimeScale> exporterScaleList = new ArrayList<>();
        for (int i = 0; i < videoParamsList.size(); i++) {
            IVideoParams videoParams = videoParamsList.get(i);
            ExporterClip.ExporterTimeScale[] list = ClipBuildUtils.buildExporterTimeScales(
                    videoParams.getDurationInMs(), videoParams.getSpeedSectionList(),
                    videoParams.getSpeedFactor(), videoParams.getTrimStart(), videoParams.getTrimEnd(),
                    true, totalDurationMs);
            for (ExporterClip.ExporterTimeScale scale : list) {
                exporterScaleList.add(scale);
                logger.d("exporterTimeScales " + i + ": " +
                        scale.startTimeMs + " - " + scale.endTimeMs +
                        ", *" + scale.factor);
            }
        }

        //对时间段进行排序
        Collections.sort(exporterScaleList, new ExporterScaleComparator(this));
        // The trim range runs from the first clip's trim start to the last clip's trim end; an
        // empty videoParamsList makes get(0) throw IndexOutOfBoundsException.
        double trimS = videoParamsList.get(0).getTrimStart();
        double trimE = videoParamsList.get(videoParamsList.size() - 1).getTrimEnd();
        // Source times are computed against the work's first play URL only; a null result returns
        // without touching the pending param.
        double[] originSrcTimeMsList = VideoTimePicker.calculateVideoTime(mWork.getUrlsForPlay()[0],
                trimS, trimE, exporterScaleList.toArray(new ExporterClip.ExporterTimeScale[0]));
        if (originSrcTimeMsList == null) {
            return;
        }
        int[] indexList = new int[originSrcTimeMsList.length];
        // Each clip source time is replaced in place by its segment-relative time, with the
        // segment index stored at the same position in indexList, so both arrays stay parallel.
        for (int j = 0; j < originSrcTimeMsList.length; j++) {
            double originSrcTimeMs = originSrcTimeMsList[j];
            IdxTimed idxTimed = mWork.mapClipSrcTimeToSegmentSrcTime(originSrcTimeMs);
            indexList[j] = idxTimed.index();
            originSrcTimeMsList[j] = idxTimed.timeMs();
        }
        // Both arrays replace any segment data already pending and reach the stabilizer only on
        // the next commitPendingParam.
        synchronized (lock) {
            if (mPendingDynamicConfigParam == null) {
                mPendingDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();
            }
            mPendingDynamicConfigParam.segmentIndex = indexList;
            mPendingDynamicConfigParam.segmentSrcTimeMs = originSrcTimeMsList;
        }

    }

    /**
     * A sequence stabilizer only stages the type until commit, while any other stabilizer is
     * updated at once inside the lock; the logged cost covers the whole locked section.
     */
    public void setStabType(int stabType) {
        long t1 = SystemClock.uptimeMillis();
        synchronized (lock) {
            StabilizerUtils.isStabTypeCompatible(mStabilizer, mWork.getFileType(), stabType);
            if (mStabilizer instanceof BMGSequenceStabilizer) {
                if (mPendingDynamicConfigParam == null) {
                    mPendingDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();
                }
                mPendingDynamicConfigParam.stabType = stabType;
            } else {
                mStabilizer.updateStabType(stabType);
            }
        }
        boolean willBeRebuilt = mStabilizer instanceof BMGSequenceStabilizer;
        long t2 = SystemClock.uptimeMillis();
        logger.d("updateStabilizer cost: " + (t2 - t1) + "ms");
    }

    /**
     * Produces segment index and time arrays for the source clips and stages them as
     * updateVideoTimeSegments does. For each distinct URL the full video time data is read from a
     * cache file or rebuilt and saved; URLs that fail both are left out of the picker. The picker
     * then computes sequences for previewerSource, which are sorted by first segment index and
     * concatenated.
     */
    public void loadVideoTimePicker(PreviewerSource previewerSource, BMGSourceClip[] originSourceClips,
            String videoTimeCacheFolder) {
        com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker videoTimePicker =
                new com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker();
        List<String> videoTimeUrls = new ArrayList<>();
        for (BMGSourceClip sourceClip : originSourceClips) {
            String url = sourceClip.getUrl();
            // Only successfully added URLs are recorded, so a repeated URL that failed earlier is
            // tried again.
            if (videoTimeUrls.contains(url)) {
                logger.d("url already added to VideoTimePicker");
                continue;
            }

            boolean needToBuild = false;

            // 从 cache 中加载素材信息（需要根据 url 命名不同的文件）：
            // - cache 存在，读取 cache
            // - cache 存在，读取 cache 失败，重新构建 fullVideoTime
            // - cache 不存在，直接构建 fullVideoTime
            String urlName = null;
            // The cache name is the URL's last path component without its extension, e.g.
            // /sdcard/a/VID_1.mp4 gives VID_1; if that throws or yields null, a name built from
            // the URL's MD5 is used.
            try {
                String[] tmp = url.split(File.separator);
                urlName = tmp[tmp.length - 1];
                urlName = FileUtils.removeFileExtension(urlName);
            } catch (Exception e) {
                logger.e("get file name from url encounter an exception!");
                e.printStackTrace();
            }
            if (urlName == null) {
                urlName = "Unknown_" + MD5Util.getMD5String(url);
            }

            // The folder and name are joined with no separator added, so videoTimeCacheFolder must
            // end with one.
            String cacheFileName = videoTimeCacheFolder + urlName;
            File cacheFile = new File(cacheFileName);
            if (cacheFile.exists()) {
                byte[] videoTimeCache = FileUtils.readBytesFromFile(cacheFile);
                if (videoTimeCache != null) {
                    // A cache that cannot be read, or that the picker rejects, is deleted and
                    // rebuilt below.
                    if (videoTimePicker.addFullVideoTimeCache(url, videoTimeCache)) {
                        logger.d("url load VideoTimePicker info from cache success");
                        videoTimeUrls.add(url);
                    } else {
                        logger.e("url load VideoTimePicker info from cache fail1");
                        needToBuild = true;
                        cacheFile.delete();
                    }
                } else {
                    logger.e("url load VideoTimePicker info from cache fail2");
                    needToBuild = true;
                    cacheFile.delete();
                }
            } else {
                needToBuild = true;
            }

            // Rebuilt data is written to the cache file only after the picker accepts it; if
            // building returns null the URL is skipped.
            if (needToBuild) {
                //如果cache不存在，或者读取 cache 失败
                //1. 重新构建一次 cache
                byte[] videoTimeCache = com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker
                        .buildFullVideoTimeCache(url);
                if (videoTimeCache == null) {
                    logger.e("rebuild url VideoTimePicker cache fail2");
                    continue;
                }

                //2. 重新加载一次 cache
                if (videoTimePicker.addFullVideoTimeCache(url, videoTimeCache)) {
                    videoTimeUrls.add(url);
                    //3. 保存一次 cache
                    FileUtils.saveToFile(cacheFile, videoTimeCache);
                    logger.d("rebuild url VideoTimePicker cache success");
                } else {
                    logger.e("rebuild url VideoTimePicker cache fail1");
                }
            }
        }

        long t1 = SystemClock.uptimeMillis();
        // A null result or sequences with no entries end the method below without staging
        // anything.
        videoTimePicker.calculate(previewerSource);
        long t2 = SystemClock.uptimeMillis();
        logger.i("videoTimePicker.calculate(previewerSource) cost: " + (t2 - t1) + "ms");

        com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker.VideoTimeSequence[] videoTimeSequences =
                videoTimePicker.getResult();
        // Sorting by first segment index puts sequences in segment order before their arrays are
        // appended.
        if (videoTimeSequences != null) Arrays.sort(videoTimeSequences, new SequenceIndexComparator(this));
        int[] indexArray = new int[0];
        double[] srcTimeArray = new double[0];
        if (videoTimeSequences != null) {
            for (com.melsatra.graphicpath.insmedia.previewer2.VideoTimePicker.VideoTimeSequence videoTimeSequence
                    : videoTimeSequences) {
                int[] tempIndexArray = videoTimeSequence.getSegmentIndexList();
                double[] tempSrcTimeMsArray = videoTimeSequence.getSegmentSrcTimeMsList();
                // Each sequence contributes the shorter of its two array lengths, keeping the
                // combined arrays parallel; e.g. 5 indexes and 4 times append 4 of each.
                int length = Math.min(tempIndexArray.length,
                        tempSrcTimeMsArray.length);
                long t3 = SystemClock.uptimeMillis();
                // Arrays are regrown by copying for every sequence, so the result holds all
                // earlier sequences followed by this one.
                int[] temp = new int[indexArray.length + length];
                System.arraycopy(indexArray, 0, temp, 0, indexArray.length);
                System.arraycopy(tempIndexArray, 0, temp, indexArray.length, length);
                indexArray = temp;
                long t4 = SystemClock.uptimeMillis();
                logger.d("indexes array copy cost: " + (t4 - t3) + "ms");

                double[] tmp2 = new double[srcTimeArray.length + length];
                System.arraycopy(srcTimeArray, 0, tmp2, 0, srcTimeArray.length);
                System.arraycopy(tempSrcTimeMsArray, 0, tmp2, srcTimeArray.length, length);
                srcTimeArray = tmp2;
                long t5 = SystemClock.uptimeMillis();
                logger.d("srcTimeMs array copy cost: " + (t5 - t4) + "ms");
            }
        }
        // If no sequence contributed entries, any segment data already pending is kept.
        if (indexArray.length == 0 || srcTimeArray.length == 0) {
            return;
        }
        synchronized (lock) {
            if (mPendingDynamicConfigParam == null) {
                mPendingDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();
            }
            mPendingDynamicConfigParam.segmentIndex = indexArray;
            mPendingDynamicConfigParam.segmentSrcTimeMs = srcTimeArray;
        }
    }

    /**
     * Stores the constraint's fov and distance in the pending stabilizer param.
     */
    public void updateFovAndDistance(Constraint povConstraint, int[] mediaSize) {
        // A null constraint changes nothing. The aspect size for the constraint's POV mode is read
        // as width then height, so 1920x1080 gives heightWidthRatio 0.5625, the ratio
        // computeAutoFovRadius later inverts.
        if (povConstraint != null) {
            int[] realSize = AspectRatioUtils.resolveAspectSize(mediaSize, povConstraint.getPovMode());
            double distance = povConstraint.getDefaultDistance();
            double camVerticalFovRad = povConstraint.getDefaultFov();
            // 1.0f forces floating-point division; integer 1080 / 1920 would be 0.
            double heightWidthRatio = 1.0f * realSize[1] / realSize[0];

            if (mStabilizer != null) {
                if (mStabilizer instanceof BMGSequenceStabilizer) {
                    synchronized (lock) {
                        if (mPendingDynamicConfigParam == null) {
                            mPendingDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();
                        }
                        // Radius is fixed at 1.0, with distance and vertical FOV taken from the
                        // constraint's defaults; all four values wait for commit.
                        mPendingDynamicConfigParam.sphereRadius = 1.0;
                        mPendingDynamicConfigParam.distance = distance;
                        mPendingDynamicConfigParam.camVerticalFovRad = camVerticalFovRad;
                        mPendingDynamicConfigParam.heightWidthRatio = heightWidthRatio;
                    }
                } else {
                    logger.w("updateStabilizerByFovAndDistanceIfNeeded(adjust), but stabilizer is not a BMGSequenceStabilizer");
                }
            } else {
                logger.e("updateStabilizerByFovAndDistanceIfNeeded(adjust), but stabilizer is null");
            }
        } else {
            logger.d("updateStabilizerByFovAndDistanceIfNeeded(adjust), this source do not need to adjust stabilizer");
        }
    }

    /**
     * Staged only for sequence stabilizers; other stabilizer types ignore the flag.
     */
    public void setNightMode(boolean enableNightMode) {
        if (mStabilizer != null && mStabilizer instanceof BMGSequenceStabilizer) {
            synchronized (lock) {
                if (mPendingDynamicConfigParam == null) {
                    mPendingDynamicConfigParam = new SequenceStabilizer.DynamicConfigParam();
                }
                mPendingDynamicConfigParam.enableNightMode = enableNightMode;
            }
        }
    }

    /**
     * Locations and flags loadStabilizer uses after loading: two serialized buffers go to
     * cacheFiles[0] and cacheFiles[1], and the bullet time buffer goes to bulletTimeCacheFile when
     * hasBulletTimeCache is set.
     */
    public static class CacheConfig {
        public File[] cacheFiles;
        public File bulletTimeCacheFile;
        public boolean cacheEnabled;
        /**
         * When true, caches are rewritten only if the stabilizer did not load from its serialized
         * buffer; when false they are always rewritten after a successful load.
         */
        public boolean cacheReadAllowed;
        public boolean hasBulletTimeCache;
    }

    /**
     * Returns false only when startLoadData on a sequence stabilizer returns non-zero, and true
     * otherwise, including for stabilizer types other than sequence and single gyro. Pending
     * params are committed before loading so the data loads with them; once loaded, later calls
     * only commit. The whole load runs under lock, so setters on other threads wait until it ends.
     */
    public boolean loadStabilizer(CacheConfig cacheConfig, ProgressListener progressListener) {
        synchronized (lock) {
            if (!mStabilizerLoaded) {
                if (mStabilizer instanceof BMGSequenceStabilizer) {
                    ((BMGSequenceStabilizer) mStabilizer).setSequenceStabilizerCallback((loaded, total) -> reportLoadProgress(progressListener, loaded, total));
                    commitPendingParam();
                    long t1 = SystemClock.uptimeMillis();
                    int ret = mStabilizer.startLoadData();
                    long t2 = SystemClock.uptimeMillis();
                    logger.d("load stabilizer cost time: " + (t2 - t1) + "ms");
                    ((BMGSequenceStabilizer) mStabilizer).setSequenceStabilizerCallback(null);
                    // On failure mStabilizerLoaded keeps whatever the last progress report set,
                    // and no cache is written.
                    if (ret != 0) {
                        logger.e("stabilizer load data fail!!!, result: " + ret);
                        return false;
                    }

                    //write statbilizer cache after load finish
                    if (cacheConfig.cacheEnabled) {
                        boolean saveToCache = false;
                        if (cacheConfig.cacheReadAllowed) {
                            // A cache hit marks the stabilizer loaded even if progress never
                            // reported completion.
                            if (((BMGSequenceStabilizer) mStabilizer).isLoadedFromSerializedStabilizerBuffer()) {
                                logger.d("stabilizer cache hits!");
                                mStabilizerLoaded = true;
                            } else {
                                logger.w("stabilizer cache exists and use cache is on, but stabilizer is not loaded from it, maybe file is corrupted or stabilizer version updated, delete this cache!");
                                saveToCache = true;
                            }
                        } else {
                            logger.i("stabilizer cache file not available, will write stabilizer cache file");
                            saveToCache = true;
                        }

                        // Old cache files are deleted before any new file is written.
                        if (saveToCache) {
                            logger.d("write stabilizer cache file");
                            // delete old cache files (if exists)
                            for (File cacheFile : cacheConfig.cacheFiles) {
                                FileUtils.fullDelete(cacheFile);
                            }

                            // 第一个缓存文件
                            NativeBuffer originNativeBuffer = ((BMGSequenceStabilizer) mStabilizer).getSerializedStabilizerBuffer();
                            if (originNativeBuffer != null && cacheConfig.cacheFiles != null && cacheConfig.cacheFiles.length >= 1) {
                                // Each buffer is written to a sibling file with a tmp suffix and
                                // renamed over the target only if the write succeeded, so a failed
                                // write leaves no partial file under the cache name; the native
                                // buffer is freed either way.
                                File file = new File(cacheConfig.cacheFiles[0].getAbsolutePath() + "tmp");
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (FileUtils.saveNativeBufferToFile(file, originNativeBuffer)) {
                                    FileUtils.renameTo(file, cacheConfig.cacheFiles[0]);
                                }
                                originNativeBuffer.free();
                            }

                            // 第二个缓存文件
                            NativeBuffer originNativeBuffer2 = ((BMGSequenceStabilizer) mStabilizer).getSerializedStabilizerSecBuffer();
                            if (originNativeBuffer2 != null && cacheConfig.cacheFiles != null && cacheConfig.cacheFiles.length >= 2) {
                                File file = new File(cacheConfig.cacheFiles[1].getAbsolutePath() + "tmp");
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (FileUtils.saveNativeBufferToFile(file, originNativeBuffer2)) {
                                    FileUtils.renameTo(file, cacheConfig.cacheFiles[1]);
                                }
                                originNativeBuffer2.free();
                            }

                            if (cacheConfig.hasBulletTimeCache) {
                                logger.d("write bulletTime stabilizer cache file");
                                FileUtils.fullDelete(cacheConfig.bulletTimeCacheFile);

                                NativeBuffer bulletTimeNativeBuffer = ((BMGSequenceStabilizer) mStabilizer).getSerializedBulletTimeBuffer();
                                if (bulletTimeNativeBuffer != null) {
                                    File file = new File(cacheConfig.bulletTimeCacheFile.getAbsolutePath() + "tmp");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    if (FileUtils.saveNativeBufferToFile(file, bulletTimeNativeBuffer)) {
                                        FileUtils.renameTo(file, cacheConfig.bulletTimeCacheFile);
                                    }
                                    bulletTimeNativeBuffer.free();
                                }
                            }

                            // t2 was taken when loading finished, so this logs the cache writing
                            // time alone.
                            long t3 = SystemClock.uptimeMillis();
                            logger.d("write stabilizer cache cost time: " + (t3 - t2) + "ms");
                        }
                    }
                } else if (mStabilizer instanceof BMGSingleGyroStabilizer) {
                    logger.d("stabilizer with single extra info gyro, treat as already loaded");
                    mStabilizerLoaded = true;
                }
            } else {
                logger.d("stabilizer is already loaded");
                if (mStabilizer instanceof BMGSequenceStabilizer) {
                    logger.d("loadStabilizer call commitStabilizerChange() when already loaded");
                    commitPendingParam();
                }
            }

            return true;
        }
    }

    /**
     * Only fields set in param are compared: a null field counts as unchanged, so a param with
     * every field null is reported unchanged. Arrays compare by content, e.g. a pending
     * segmentIndex {0, 1} matches an applied {0, 1} held in a different array.
     */
    public final boolean isParamUnchanged(SequenceStabilizer.DynamicConfigParam param) {
        if (param.sphereRadius != null && !Objects.equals(mAppliedDynamicConfigParam.sphereRadius,
                param.sphereRadius)) {
            return false;
        }
        if (param.distance != null && !Objects.equals(mAppliedDynamicConfigParam.distance,
                param.distance)) {
            return false;
        }
        if (param.camVerticalFovRad != null && !Objects
                .equals(mAppliedDynamicConfigParam.camVerticalFovRad,
                        param.camVerticalFovRad)) {
            return false;
        }
        if (param.heightWidthRatio != null && !Objects
                .equals(mAppliedDynamicConfigParam.heightWidthRatio,
                        param.heightWidthRatio)) {
            return false;
        }
        if (param.offset != null && !Objects.equals(mAppliedDynamicConfigParam.offset, param.offset)) {
            return false;
        }
        if (param.stabType != null && !Objects.equals(mAppliedDynamicConfigParam.stabType,
                param.stabType)) {
            return false;
        }
        if (param.offlineType != null && !Objects.equals(mAppliedDynamicConfigParam.offlineType,
                param.offlineType)) {
            return false;
        }
        if (param.onlineType != null && !Objects.equals(mAppliedDynamicConfigParam.onlineType,
                param.onlineType)) {
            return false;
        }
        if (param.enableNightMode != null && !Objects.equals(mAppliedDynamicConfigParam.enableNightMode,
                param.enableNightMode)) {
            return false;
        }
        if (param.segmentIndex != null && !Arrays
                .equals(mAppliedDynamicConfigParam.segmentIndex,
                        param.segmentIndex)) {
            return false;
        }
        if (param.segmentSrcTimeMs != null && !Arrays
                .equals(mAppliedDynamicConfigParam.segmentSrcTimeMs,
                        param.segmentSrcTimeMs)) {
            return false;
        }
        if (param.autoFovRange != null && !Objects
                .equals(mAppliedDynamicConfigParam.autoFovRange,
                        param.autoFovRange)) {
            return false;
        }
        return true;
    }

    /**
     * Copies each non-null field onto the applied copy and leaves the rest as previously applied;
     * array fields are stored by reference.
     */
    public final void applyParam(SequenceStabilizer.DynamicConfigParam pendingParam) {
        if (pendingParam.sphereRadius != null) {
            mAppliedDynamicConfigParam.sphereRadius = pendingParam.sphereRadius;
        }
        if (pendingParam.distance != null) {
            mAppliedDynamicConfigParam.distance = pendingParam.distance;
        }
        if (pendingParam.camVerticalFovRad != null) {
            mAppliedDynamicConfigParam.camVerticalFovRad = pendingParam.camVerticalFovRad;
        }
        if (pendingParam.heightWidthRatio != null) {
            mAppliedDynamicConfigParam.heightWidthRatio = pendingParam.heightWidthRatio;
        }
        if (pendingParam.offset != null) {
            mAppliedDynamicConfigParam.offset = pendingParam.offset;
        }
        if (pendingParam.stabType != null) {
            mAppliedDynamicConfigParam.stabType = pendingParam.stabType;
        }
        if (pendingParam.offlineType != null) {
            mAppliedDynamicConfigParam.offlineType = pendingParam.offlineType;
        }
        if (pendingParam.onlineType != null) {
            mAppliedDynamicConfigParam.onlineType = pendingParam.onlineType;
        }
        if (pendingParam.enableNightMode != null) {
            mAppliedDynamicConfigParam.enableNightMode = pendingParam.enableNightMode;
        }
        if (pendingParam.segmentIndex != null) {
            mAppliedDynamicConfigParam.segmentIndex = pendingParam.segmentIndex;
        }
        if (pendingParam.segmentSrcTimeMs != null) {
            mAppliedDynamicConfigParam.segmentSrcTimeMs = pendingParam.segmentSrcTimeMs;
        }
        if (pendingParam.autoFovRange != null) {
            mAppliedDynamicConfigParam.autoFovRange = pendingParam.autoFovRange;
        }
    }

}
