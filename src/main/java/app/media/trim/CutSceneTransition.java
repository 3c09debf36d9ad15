/*
 * Drives the transition of a Lottie-based cut scene between two clips. For each frame it turns a
 * playback position into a clamped progress over a transition range, then samples the parsed
 * composition for both layers' transform and effect values and for layer 1's mask. It also
 * produces camera transforms for the two clips from two TransitionProcessor instances.
 * initTransitions must run after cutScene is set and before either per-frame method, because it
 * fills processors, transforms, screenSize and transitionRange. createSetupInfo resets
 * lastPosition so that frame-order checking starts again. A transition cut carries an extra 500 ms
 * on each side: getDurationWithTransition adds it, and both per-frame methods subtract the
 * lead-in.
 */
package app.media.trim;

import android.os.SystemClock;

import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.render.lottie.data.CompositionData;
import com.melsatra.arvbmg.render.lottie.data.FloatBezierData;
import com.melsatra.arvbmg.render.lottie.data.IntBezierData;
import com.melsatra.arvbmg.render.lottie.data.bezierdata.PointBezierData;
import com.melsatra.arvbmg.render.lottie.data.bezierdata.ScaleBezierData;
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo;
import com.melsatra.arvbmg.render.lottie.utils.CutSceneJsonUtils;
import com.melsatra.arvbmg.render.lottie.utils.MaskPathUtils;
import com.melsatra.arvbmg.render.rendermodel.TransitionEffect;
import com.melsatra.arvbmg.render.rendermodel.TransitionTransform;
import com.melsatra.arvbmg.transition.TransState;
import com.melsatra.arvbmg.transition.TransitionInfo;
import com.melsatra.arvbmg.transition.TransitionProcessor;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import com.melsatra.insta360.basemedia.util.FovDistanceUtils;

import app.media.scene.CutScene;
import app.media.scene.LottieCutScene;
import app.player.callbacks.AspectRatioUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过{@link #initTransitions(Transform[], int[])}初始化所有参数（必须先设置cutScene）
 * <p>
 * 每个{@link CutScene}可能对应两个镜头（起始镜头和终止镜头）转场
 */
public class CutSceneTransition {

    /**
     * Shared by every instance because it is static. It receives the timing, frame-order and range
     * warnings raised by the per-frame methods.
     */
    public static MediaLogger logger = MediaLogger.getLogger(CutSceneTransition.class);

    /**
     * A window in cut-scene milliseconds over which getLottieUpdateInfo maps time to progress
     * 0..1, together with the composition sampled at that progress. It is an inner class, so each
     * instance belongs to an outer CutSceneTransition.
     */
    public class TransitionRange {
        public long startTime; // 相对于CutScene，单位：ms
        public long endTime;   // 相对于CutScene，单位：ms
        public CompositionData composition;
    }

    /**
     * Width at index 0 and height at index 1. toTransState and toTransform use it to convert
     * between vertical and horizontal FOV.
     */
    public int[] screenSize;
    public CutScene cutScene;
    /**
     * A negative value means there is no previous frame, so the continuity checks are skipped. It
     * starts at 0 until createSetupInfo sets it to -1. Only getLottieUpdateInfo updates it.
     */
    public double lastPosition; // 用于记录转场帧
    /**
     * Set only for transition cuts. Index 0 is built from transforms[0] with layerInfo1, and index
     * 1 from transforms[1] with layerInfo2. It stays null otherwise.
     */
    public TransitionProcessor[] processors;   // 转场参数
    /**
     * The cameras of the two clips. getCameraTransforms blends toward or away from them during the
     * 500 ms lead-in and tail.
     */
    public Transform[] transforms;   // 转场参数
    /**
     * Null until initTransitions builds it. It also stays null if the transition JSON fails to
     * parse, and getLottieUpdateInfo then returns the empty info.
     */
    public TransitionRange transitionRange;


    /**
     * Example: a transition cut whose getDuration is 3000 ms lasts 4000 ms on the timeline. Other
     * cut scenes keep their plain duration.
     */
    public static long getDurationWithTransition(CutScene cutScene) {
        if (cutScene instanceof LottieCutScene) {
            LottieCutScene lottieCutScene = (LottieCutScene) cutScene;
            if (lottieCutScene.info.hasTransition) {
                // 如果是转场片段，需要+1s 因为前后各0.5s是转场的存在
                return cutScene.getDuration() + 1000L;
            } else {
                return cutScene.getDuration();
            }
        } else {
            return cutScene.getDuration();
        }
    }

    /**
     * Neutral fallback used when the state is not usable. Both layers get opacity 0.999, no
     * translation, scale 1 and no rotation. Every effect parameter is 0 and there is no mask.
     */
    public static LottieUpdateInfo createEmptyUpdateInfo() {
        TransitionTransform transform0 = new TransitionTransform(0.999f, 0, 0, 0, 0, 1, 1, 0,
                0.999f, 0, 0, 0, 0, 1, 1, 0);
        TransitionEffect effect = new TransitionEffect(0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);

        return new LottieUpdateInfo(0, 0, transform0, effect, null);
    }

    /**
     * offsetPosition is subtracted from position to get the time inside the cut scene. The
     * result's transform, effect and mask parts are each null when the composition has no data of
     * that kind.
     */
    public LottieUpdateInfo getLottieUpdateInfo(double position, double offsetPosition) {
        if (!(cutScene instanceof LottieCutScene)) {
            logger.t(new RuntimeException("getLottieUpdateInfo but mCutScene isn't LottieCutScene"));
            return createEmptyUpdateInfo();
        }
        LottieCutScene lottieCutScene = (LottieCutScene) cutScene;

        if (transitionRange == null) {
            logger.t(new RuntimeException("getLottieUpdateInfo but mTransitionsStruct == null"));
            return createEmptyUpdateInfo();
        }

        // Start of the whole-call timing that is checked against the cost threshold at the end.
        long t0 = SystemClock.uptimeMillis();

        double cutScenePosition;

        // For a transition cut, the first 500 ms after offsetPosition are lead-in. Example:
        // position 2700 and offset 2000 give 200 ms into the cut scene.
        if (lottieCutScene.info.hasTransition) {
            cutScenePosition = position - (offsetPosition + 500);
        } else {
            cutScenePosition = position - offsetPosition;
        }

        logger.d("getLottieUpdateInfo, cutScenePosition: " + cutScenePosition);
        // Out-of-range positions are only logged. The computation continues, and the progress
        // clamp below keeps the sampling in range.
        if (cutScenePosition < 0) {
            logger.e("cutScenePosition(" + cutScenePosition + ") < 0");
        }
        if (cutScenePosition > cutScene.getDuration()) {
            logger.e("cutScenePosition(" + cutScenePosition + ") > duration(" + cutScene.getDuration() + ")");
        }

        // Continuity checks compare with the previous frame. A gap over 50 ms or a non-increasing
        // position is logged, but the frame is still produced.
        if (lastPosition >= 0) {
            // 帧与帧时间差超过50ms，打印错误（25fps的帧时间间隔最大是40ms）
            if (cutScenePosition - lastPosition > 50) {
                logger.e("cut scene frame maybe skipped, last position: " + lastPosition + "ms, current position: "
                        + cutScenePosition + "ms");
            }
            // 帧发生倒退，打印错误
            if (cutScenePosition <= lastPosition) {
                logger.e("cut scene frame equal or back, last position: " + lastPosition + "ms, current position: "
                        + cutScenePosition + "ms");
            }
        }
        // Stored even when the position is out of range or backwards, so the next frame is
        // compared against this one.
        lastPosition = cutScenePosition;

        // Example: a range of 500..1500 ms at position 1000 gives 0.5. A position of 200 gives
        // -0.3, which is clamped to 0, and positions after 1500 clamp to 1.
        float processProgress = (float) ((cutScenePosition - transitionRange.startTime) * 1.0 /
                (transitionRange.endTime - transitionRange.startTime));
        if (processProgress < 0.0f) processProgress = 0.0f;
        if (processProgress > 1.0f) processProgress = 1.0f;

        CompositionData composition = transitionRange.composition;

        TransitionTransform transitionTransform = null;
        if (composition.containsTransformData()) {
            // Index 0 and index 1 are the two layers of the composition. Any sample may be null,
            // and the defaults below then apply.
            FloatBezierData opacity0 = composition.getTransformOpacityByProgress(0, processProgress);
            PointBezierData position0 = composition.getTransformPositionByProgress(0, processProgress);
            ScaleBezierData scale0 = composition.getTransformScaleByProgress(0, processProgress);
            FloatBezierData ratotion0 = composition.getTransformRotationByProgress(0, processProgress);

            FloatBezierData opacity1 = composition.getTransformOpacityByProgress(1, processProgress);
            PointBezierData position1 = composition.getTransformPositionByProgress(1, processProgress);
            ScaleBezierData scale1 = composition.getTransformScaleByProgress(1, processProgress);
            FloatBezierData ratotion1 = composition.getTransformRotationByProgress(1, processProgress);

            // Opacity is read as a percentage. For example, 45 becomes 0.45, while 100 or more
            // becomes 0.9999. A missing sample becomes 1.0 without that cap.
            float opacity0Value = opacity0 != null ?
                    (opacity0.getValue() / 100.0f >= 1.0f ? 0.9999f : (opacity0.getValue() / 100.0f)) :
                    1.0f;
            float position0Value0 = position0 != null ? position0.getPoint()[0] : 0.0f;
            float position0Value1 = position0 != null ? position0.getPoint()[1] : 0.0f;
            float scale0ValueX = scale0 != null ? scale0.getXScale() : 1.0f;
            float scale0ValueY = scale0 != null ? scale0.getYScale() : 1.0f;
            // Rotation samples are in degrees and are converted to radians; for example, 90
            // becomes about 1.5708.
            float ratotion0Value0 = (float) Math.toRadians(ratotion0 != null ? ratotion0.getValue() : 0);

            float opacity1Value = opacity1 != null ?
                    (opacity1.getValue() / 100.0f >= 1.0f ? 0.9999f : (opacity1.getValue() / 100.0f)) :
                    1.0f;
            float position1Value0 = position1 != null ? position1.getPoint()[0] : 0.0f;
            float position1Value1 = position1 != null ? position1.getPoint()[1] : 0.0f;
            float scale1ValueX = scale1 != null ? scale1.getXScale() : 1.0f;
            float scale1ValueY = scale1 != null ? scale1.getYScale() : 1.0f;
            float ratotion1Value0 = (float) Math.toRadians(ratotion1 != null ? ratotion1.getValue() : 0);

            transitionTransform = new TransitionTransform(
                    opacity0Value, position0Value0, position0Value1, 0, 0, scale0ValueX, scale0ValueY, ratotion0Value0,
                    opacity1Value, position1Value0, position1Value1, 0, 0, scale1ValueX, scale1ValueY, ratotion1Value0
            );
        }

        // The effect block samples Gaussian blur and radial parameters for both layers. Each
        // missing sample becomes 0.
        TransitionEffect transitionEffect = null;
        composition = transitionRange.composition;
        if (composition.containsEffectData()) {
            FloatBezierData blurriness0 = composition.getEffectGaussianBlurriness(0, processProgress);
            IntBezierData dimensions0 = composition.getEffectGaussianDimensions(0, processProgress);
            FloatBezierData amount0 = composition.getEffectRadialAmount(0, processProgress);
            PointBezierData center0 = composition.getEffectRadialCenter(0, processProgress);
            IntBezierData type0 = composition.getEffectRadialType(0, processProgress);

            FloatBezierData blurriness1 = composition.getEffectGaussianBlurriness(1, processProgress);
            IntBezierData dimensions1 = composition.getEffectGaussianDimensions(1, processProgress);
            FloatBezierData amount1 = composition.getEffectRadialAmount(1, processProgress);
            PointBezierData center1 = composition.getEffectRadialCenter(1, processProgress);
            IntBezierData type1 = composition.getEffectRadialType(1, processProgress);

            float blurriness0Value = blurriness0 != null ? blurriness0.getValue() : 0.0f;
            // Integer samples such as dimensions and type are widened to float for
            // TransitionEffect.
            float dimensions0Value = dimensions0 != null ? dimensions0.getValue() : 0.0f;
            float amount0Value = amount0 != null ? amount0.getValue() : 0.0f;
            float center0Value0 = center0 != null ? center0.getPoint()[0] : 0.0f;
            float center0Value1 = center0 != null ? center0.getPoint()[1] : 0.0f;
            float type0Value = type0 != null ? type0.getValue() : 0.0f;

            float blurriness1Value = blurriness1 != null ? blurriness1.getValue() : 0.0f;
            float dimensions1Value = dimensions1 != null ? dimensions1.getValue() : 0.0f;
            float amount1Value = amount1 != null ? amount1.getValue() : 0.0f;
            float center1Value0 = center1 != null ? center1.getPoint()[0] : 0.0f;
            float center1Value1 = center1 != null ? center1.getPoint()[1] : 0.0f;
            float type1Value = type1 != null ? type1.getValue() : 0.0f;

            transitionEffect = new TransitionEffect(
                    blurriness0Value, dimensions0Value, amount0Value, center0Value0, center0Value1, type0Value,
                    blurriness1Value, dimensions1Value, amount1Value, center1Value0, center1Value1, type1Value
            );

        }

        LottieUpdateInfo.LottieMaskData maskData = null;
        composition = transitionRange.composition;
        // Only layer index 1's mask shape and opacity are sampled. The mask build is timed
        // separately from the whole call.
        if (composition.containsMaskData()) {
            long tiBeG = SystemClock.uptimeMillis();
            maskData = MaskPathUtils.getLottieMaskData(composition.getMaskShape(1, processProgress),
                    composition.getMaskOpacity(1, processProgress), 500, 500);

            long tiEdD = SystemClock.uptimeMillis();
            logger.d("generate lottie mask cost: " + (tiEdD - tiBeG) + "ms");
        }

        LottieUpdateInfo lottieUpdateInfo = new LottieUpdateInfo(0, processProgress, transitionTransform, transitionEffect, maskData);

        long tEdG = SystemClock.uptimeMillis();
        long cost = tEdG - t0;
        // Costs are whole milliseconds, so 3 ms or more is the first value above the 2 ms named in
        // the message.
        if (cost >= 3) {
            logger.e("getLottieUpdateInfo cost: " + cost + "ms (more than 2ms)");
        }

        return lottieUpdateInfo;
    }

    /**
     * Converts radians to degrees and the engine's vertical FOV to a horizontal FOV for size, with
     * distance converted through FovDistanceUtils. toTransform below applies the inverse steps.
     */
    public final TransState toTransState(Transform transform, int[] size) {
        TransState state = new TransState();
        state.distance = FovDistanceUtils.convertBmgDistanceToRajawaliDistance(transform.getDistance());
        state.fov = FovDistanceUtils.convertYFovToXFovDegree(Math.toDegrees(transform.getFov()), size[0], size[1]);
        state.yaw = Math.toDegrees(transform.getYaw());
        state.pitch = Math.toDegrees(transform.getPitch());
        state.roll = Math.toDegrees(transform.getRoll());
        return state;
    }

    /**
     * Inverse of toTransState: degrees become radians and horizontal FOV becomes vertical for the
     * same size. A round trip should return about the starting transform.
     */
    public final Transform toTransform(TransState state, int[] size) {
        Transform transform = new Transform();
        transform.setDistance(FovDistanceUtils.convertRajawaliDistanceToBmgDistance((float) state.distance));
        transform.setFov((float) Math.toRadians(FovDistanceUtils.convertXFovToYFovDegree(state.fov, size[0], size[1])));
        transform.setYaw((float) Math.toRadians(state.yaw));
        transform.setPitch((float) Math.toRadians(state.pitch));
        transform.setRoll((float) Math.toRadians(state.roll));
        return transform;
    }

    /**
     * Linear blend in which progress 0 gives transform1 and progress 1 gives transform2. Before
     * blending, transform2's yaw, pitch and roll are shifted in place by 2π until each lies within
     * π of transform1's, so the angle takes the short way round. Example: yaw 0.1 to 6.2 becomes
     * 0.1 to about -0.083. Callers' transform2 objects are therefore changed. Distance and FOV are
     * blended without wrapping.
     */
    public final Transform interpolateTransform(Transform transform1, Transform transform2, float progress) {
        while (Math.abs(transform2.getYaw() - transform1.getYaw()) > Math.PI) {
            transform2.setYaw((float) (transform2.getYaw() > transform1.getYaw()
                    ? transform2.getYaw() - Math.PI * 2
                    : transform2.getYaw() + Math.PI * 2));
        }

        while (Math.abs(transform2.getPitch() - transform1.getPitch()) > Math.PI) {
            transform2.setPitch((float) (transform2.getPitch() > transform1.getPitch()
                    ? transform2.getPitch() - Math.PI * 2
                    : transform2.getPitch() + Math.PI * 2));
        }

        while (Math.abs(transform2.getRoll() - transform1.getRoll()) > Math.PI) {
            transform2.setRoll((float) (transform2.getRoll() > transform1.getRoll()
                    ? transform2.getRoll() - Math.PI * 2
                    : transform2.getRoll() + Math.PI * 2));
        }

        Transform transform = new Transform();
        transform.setDistance(transform1.getDistance() + (transform2.getDistance() - transform1.getDistance()) * progress);
        transform.setFov(transform1.getFov() + (transform2.getFov() - transform1.getFov()) * progress);
        transform.setYaw(transform1.getYaw() + (transform2.getYaw() - transform1.getYaw()) * progress);
        transform.setPitch(transform1.getPitch() + (transform2.getPitch() - transform1.getPitch()) * progress);
        transform.setRoll(transform1.getRoll() + (transform2.getRoll() - transform1.getRoll()) * progress);
        return transform;
    }

    /**
     * Does nothing for non-Lottie cut scenes. For a transition cut, transforms needs at least two
     * entries, and screenSize needs width and height.
     */
    public void initTransitions(Transform[] transforms, int[] screenSize) {
        if (!(cutScene instanceof LottieCutScene)) {
            return;
        }

        LottieCutScene lottieCutScene = (LottieCutScene) cutScene;
        this.transforms = transforms;
        this.screenSize = screenSize;
        if (lottieCutScene.info.hasTransition) {
            TransitionProcessor[] processors = new TransitionProcessor[2];
            // Both processors share the transition info parsed from the cut scene's JSON and run
            // over 0..getDuration ms. Each starts from its clip's camera state.
            TransitionInfo transitionInfo = TransitionProcessor.readTransitionJsonStr(lottieCutScene.info.json);
            processors[0] = new TransitionProcessor(toTransState(transforms[0], screenSize), transitionInfo.layerInfo1, 0, cutScene.getDuration());
            processors[0].isOpen();
            processors[1] = new TransitionProcessor(toTransState(transforms[1], screenSize), transitionInfo.layerInfo2, 0, cutScene.getDuration());
            processors[1].isOpen();
            this.processors = processors;

            try {
                JSONObject jsonObject = new JSONObject(lottieCutScene.info.json).getJSONObject("transitions");
                // startPoint and endPoint are frame numbers converted to milliseconds. Example:
                // duration 2000, frameCount 60 and startPoint 15 give 15*2000/60 = 500 ms;
                // endPoint 45 gives 1500 ms. Multiplying before dividing keeps precision.
                int startPoint = jsonObject.getInt("startPoint");
                int endPoint = jsonObject.getInt("endPoint");
                TransitionRange transitionRange = new TransitionRange();
                transitionRange.startTime = startPoint * cutScene.getDuration() / transitionInfo.frameCount;
                transitionRange.endTime = endPoint * cutScene.getDuration() / transitionInfo.frameCount;
                // For transition cuts the composition is taken from the full Lottie JSON rather
                // than the transition JSON.
                transitionRange.composition = CutSceneJsonUtils.parseCutSceneJson(lottieCutScene.info.fullLottie.json);
                this.transitionRange = transitionRange;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without a transition the range spans the whole cut scene, so progress is simply
            // position divided by duration.
            TransitionRange transitionRange = new TransitionRange();
            transitionRange.startTime = 0L;
            transitionRange.endTime = cutScene.getDuration();
            transitionRange.composition = CutSceneJsonUtils.parseCutSceneJson(lottieCutScene.info.json);
            this.transitionRange = transitionRange;
        }

    }

    /**
     * Returns normalized {minX, maxX, minY, maxY} for the clip's content fitted and centred inside
     * the render area. Example: a 1920x1080 render (1.778) with 4:3 content (1.333) gives a ratio
     * of 0.75 and x from 0.125 to 0.875, with y kept at 0..1.
     */
    public final Float[] computeContentRect(IVideoParams videoParams, int renderWidth, int renderHeight) {
        Float[] minX_maxX_minY_maxY_out = new Float[]{
                0f, 1f, 0f, 1f
        };

        // resolution
        int[] resolution = videoParams.getFileType() != FileType.UNPANORAMA ? videoParams.getConstraintRatio() :
                AspectRatioUtils.getRatio(new int[]{videoParams.getWidthOrigin(), videoParams.getHeightOrigin()});

        boolean rotated = false;
        // Only rotations that are not multiples of 180 degrees count as rotated. For example, 90
        // or 270 degrees give true, while 180 gives false.
        if (videoParams.isRotateEnabled()) {
            int rotate = videoParams.getRotateDegree();
            rotated = (rotate % 180) != 0;
        }

        int[] rectSize = AspectRatioUtils.getRotatedRatio(resolution, rotated);

        float aspectRatio0 = (renderWidth * 1.0f) / (renderHeight);
        float aspectRatio1 = (rectSize[0] * 1.0f) / (rectSize[1]);

        // The float comparison is exact, so only identical ratios keep the full 0..1 rect on both
        // axes.
        if (aspectRatio0 != aspectRatio1) {
            float ratio;
            if (aspectRatio0 > aspectRatio1) {
                ratio = aspectRatio1 / aspectRatio0;

                minX_maxX_minY_maxY_out[0] = (1.0f - ratio) / 2.0f;
                minX_maxX_minY_maxY_out[1] = (ratio + 1.0f) / 2.0f;
            } else {
                ratio = aspectRatio0 / aspectRatio1;

                minX_maxX_minY_maxY_out[2] = (1.0f - ratio) / 2.0f;
                minX_maxX_minY_maxY_out[3] = (ratio + 1.0f) / 2.0f;
            }
        }
        logger.i("minX = " + minX_maxX_minY_maxY_out[0] + ", maxX = " + minX_maxX_minY_maxY_out[1]
                + ", minY = " + minX_maxX_minY_maxY_out[2] + ", maxY = " + minX_maxX_minY_maxY_out[3]);

        return minX_maxX_minY_maxY_out;
    }

    /**
     * True only for a LottieCutScene whose info has a transition. This is the same test that
     * selects the 500 ms offsets elsewhere.
     */
    public boolean isTransitionCut(){
        return cutScene instanceof LottieCutScene && ((LottieCutScene) cutScene).info.hasTransition;
    }

    /**
    *   画幅框
    */
    public BMGSessionRender.LottieSetupInfo createSetupInfo(IVideoParams media1VideoParams, IVideoParams media2VideoParams, int renderWidth, int renderHeight) {
        // The reset to -1 makes the next getLottieUpdateInfo skip the continuity checks. After
        // that, the first clip's rect fills the "out" fields and the second clip's rect fills the
        // "in" fields.
        lastPosition = -1.0;
        BMGSessionRender.LottieSetupInfo setupInfo = new BMGSessionRender.LottieSetupInfo();

        BMGSessionRender.LottieSetupInfo.RenderRect rect = new BMGSessionRender.LottieSetupInfo.RenderRect();
        setupInfo.mRenderRect = rect;
        setupInfo.mRenderRect.renderWidth = renderWidth;
        setupInfo.mRenderRect.renderHeight = renderHeight;

        Float[] mediaRect0 = computeContentRect(media1VideoParams, renderWidth, renderHeight);
        Float[] mediaRect1 = computeContentRect(media2VideoParams, renderWidth, renderHeight);

        setupInfo.mRenderRect.contentOutMinX = mediaRect0[0];
        setupInfo.mRenderRect.contentOutMaxX = mediaRect0[1];
        setupInfo.mRenderRect.contentOutMinY = mediaRect0[2];
        setupInfo.mRenderRect.contentOutMaxY = mediaRect0[3];

        setupInfo.mRenderRect.contentInMinX = mediaRect1[0];
        setupInfo.mRenderRect.contentInMaxX = mediaRect1[1];
        setupInfo.mRenderRect.contentInMinY = mediaRect1[2];
        setupInfo.mRenderRect.contentInMaxY = mediaRect1[3];

        return setupInfo;
    }

    /**
     * baseTime is where the cut scene, including its lead-in, begins. The first two branches need
     * processors, transforms and screenSize from initTransitions on a transition cut.
     */
    public Transform[] getCameraTransforms(double position, double baseTime) {
        Transform[] results = new Transform[2];

        // Lead-in window, where clip 0 eases from its own camera to processor 0's state at time 1,
        // and clip 1 is held at processor 1's state. Example: baseTime 1000 and position 1250 give
        // a factor of 0.5.
        if(position>=baseTime && position<=(baseTime+500)){
            float factor = 0;
            factor = (float)((position - baseTime)/(double)500);
            factor = Math.max(0, Math.min(1, factor));
            logger.d("getCameraTransform preClipPrepare, factor: " + factor);//当期与前置生效时机
            Transform transform = toTransform(processors[0].getTransitionState(1), screenSize);
            results[0] = interpolateTransform(transforms[0], transform, factor); //插值
            results[1] =  toTransform(processors[1].getTransitionState(1), screenSize); //视角参数
        }
        else if(position>=(baseTime+getDurationWithTransition(cutScene)-500) && position<=(baseTime+getDurationWithTransition(cutScene))) {
            float factor = 0;
            factor = (float)((position - (baseTime+getDurationWithTransition(cutScene)-500))/(double)500);
            factor = Math.max(0, Math.min(1, factor));
            logger.d("getCameraTransform nextClipPrepare, factor: " + factor); //当期与后置生效时机
            Transform transform = toTransform(processors[1].getTransitionState(cutScene.getDuration() - 1), screenSize);
            results[1] = interpolateTransform(transform, transforms[1], factor); //插值
            results[0] =  toTransform(processors[0].getTransitionState(cutScene.getDuration() - 1), screenSize); //视角参数
        }
        else {
            // Between the two windows, each processor is sampled at the time after the lead-in,
            // with fractional milliseconds dropped by the long cast. With no processors, both
            // results stay null.
            double cutScenePosition = position - (baseTime+500);
            logger.d("getCameraTransform, cutScenePosition: " + cutScenePosition);
            if (cutScenePosition < 0) {
                logger.e("cutScenePosition(" + cutScenePosition + ") < 0");
            }
            if (cutScenePosition > cutScene.getDuration()) {
                logger.e("cutScenePosition(" + cutScenePosition + ") > duration(" + cutScene.getDuration() + ")");
            }
            if (processors != null) {
                for (int pi = 0; pi < processors.length; pi++) {
                    TransState transState = processors[pi].getTransitionState((long) cutScenePosition);
                    Transform transform = toTransform(transState, screenSize);
                    results[pi] = transform;
                }
            }
        }

        return results;
    }

}
