/*
 * Full-screen dialog that walks the user through a queue of guide types passed as the guide_types
 * integer list extra. Each guide's pages are shown in a ViewPager2, with a StepIndicatorView and
 * previous, next and skip buttons. Finishing or skipping a guide calls showNextGuide, which clears
 * the current state, pops the next type, drops types the settings already mark as shown, and fades
 * the root view out. FadeOutListener then loads the new content, and ShowRootViewTask fades the
 * root back in. The activity finishes when the queue is empty.
 */
package com.f101.vrlite.biz.userguide;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.f101.vrlite.base.components.ViewUtils;
import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.uicomponents.layout.RoundBackgroundHelper;
import com.f101.vrlite.base.uicomponents.layout.RoundTextView;
import com.f101.vrlite.biz.depend.settings.UserGuideSettings;
import com.f101.vrlite.common.core.util.ResourceUtils;
import com.ss.android.agilelogger.ALog;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NewUserGuideDialogActivity extends BaseActivity implements View.OnClickListener {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }

    /**
     * -1 while no guide is loaded. showGuideContent sets it and markGuideShown reads it to choose
     * which settings flag to write.
     */
    private int currentGuideType;

    /**
     * Null between guides. While it is null, setCurrentStep and the next button do nothing.
     */
    private GuideContent currentContent;

    /**
     * Zero-based page index within currentContent's steps. setCurrentStep keeps it equal to the
     * pager's item and the indicator's selection.
     */
    private int currentStep;

    /**
     * Filled by findCachedView and never cleared, so entries stay for the lifetime of the
     * activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 8dp converted to pixels once, used as the bottom corner radius of the next button.
     */
    private final int stepSpacing = ResourceUtils.dpToPx(8);

    /**
     * Guide types still to show, consumed from the front by showNextGuide.
     */
    private final List<Integer> guideTypes = new ArrayList<>();

    /**
     * Registered on the pager in setupUi and unregistered in onDestroy.
     */
    private final NewUserGuidePageListener pageChangeListener = new NewUserGuidePageListener(this);

    private final GuideStepAdapter adapter;

    public NewUserGuideDialogActivity() {
        currentGuideType = -1;
        adapter = new GuideStepAdapter();
    }

    // Looks a view up by id and caches it once found.
    @Override
    public View findCachedView(int id) {
        View view;
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(Integer.valueOf(id));
        // A missing id is not cached, so a later call runs findViewById again and can still find
        // the view once it exists.
        if(cached == null) {
            view = this.findViewById(id);
            if(view == null) {
                view = null;
            }
            else {
                cache.put(Integer.valueOf(id), view);
            }
        }
        else {
            view = cached;
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userguide_activity_new_user_guide_dialog;
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        View.OnClickListener listener = this;
        // All three buttons route to onClick on this activity.
        ViewUtils.setOnClickListeners((Activity) this, listener, new View[]{this.findCachedView(R.id.tv_skip), this.findCachedView(R.id.btn_step_pre), this.findCachedView(R.id.btn_step_next)});
        ArrayList<Integer> guideTypeList = this.getIntent().getIntegerArrayListExtra("guide_types");
        // With no guide types there is nothing to show, so the activity closes before the pager is
        // set up.
        if(guideTypeList == null || guideTypeList.isEmpty()) {
            this.finish();
            return;
        }
        ((ViewPager2)this.findCachedView(R.id.view_pager)).setAdapter(this.adapter);
        ((ViewPager2)this.findCachedView(R.id.view_pager)).registerOnPageChangeCallback(this.pageChangeListener);
        // The first type is shown directly, without checking its settings flag.
        Integer guideType = (Integer) CollectionsKt.first((List) guideTypeList);
        // The whole list is queued, first type included. Because showGuideContent marks that type
        // as shown, the first call to showNextGuide pops it again and skips it as completed.
        this.guideTypes.addAll((Collection<Integer>) guideTypeList);
        Log.d("NewUserGuideDialogAc", "onCreate guideType:" + guideType);
        this.showGuideContent(guideType.intValue());
    }

    /**
     * Back is ignored, so the user can only leave through the skip and next buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the monitoring agent before it is handled.
        ClickAgent.onClick(view);
        Integer viewId = view == null ? null : Integer.valueOf(view.getId());
        if(viewId == null || viewId.intValue() != R.id.tv_skip) {
            if(viewId != null && viewId.intValue() == R.id.btn_step_pre) {
                this.goPrevious();
            }
            else if(viewId != null && viewId.intValue() == R.id.btn_step_next) {
                GuideContent content = this.currentContent;
                // Clicks during the fade between guides land while currentContent is null, so they
                // are ignored.
                if(content != null) {
                    // On the last page, next ends the guide. For example, with 3 steps lastIndex
                    // is 2: a click at step 2 moves to the next queued guide, while a click at
                    // step 1 turns the page.
                    if(this.currentStep == CollectionsKt.getLastIndex(content.getSteps())) {
                        this.onFinishStep();
                    }
                    else {
                        this.goNext();
                    }
                }
            }
        }
        else {
            this.onSkip();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket super.onCreate so the agent can time it. onStart and onResume
        // use the same pattern.
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ViewPager2)this.findCachedView(R.id.view_pager)).unregisterOnPageChangeCallback(this.pageChangeListener);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    private final void onFinishStep() {
        this.showNextGuide();
    }

    /**
     * Reads the stored shown flag for types 1 to 5. Any other type counts as completed, so
     * showNextGuide drops it.
     */
    private final boolean isGuideCompleted(int guideType) {
        boolean completed = true;
        switch(guideType) {
            case 1: {
                completed = UserGuideSettings.INSTANCE.isCaptureGuideShown();
                break;
            }
            case 2: {
                completed = UserGuideSettings.INSTANCE.isManuallyAlignGuideShown();
                break;
            }
            case 3: {
                completed = UserGuideSettings.INSTANCE.isSetModelCorrectGuideShown();
                break;
            }
            case 4: {
                completed = UserGuideSettings.INSTANCE.isSetCapturingPointGuideShown();
                break;
            }
            case 5: {
                completed = UserGuideSettings.INSTANCE.isAlignMultiFloorGuideShown();
                break;
            }
            default: {
                break;
            }
        }
        return completed;
    }

    private final void showNextGuide() {
        // State is cleared before the fade starts, so clicks during the transition find no
        // content.
        this.resetState();
        Integer guideType = (Integer) CollectionsKt.removeFirstOrNull(this.guideTypes);
        if(guideType == null) {
            this.finish();
            return;
        }
        if(this.isGuideCompleted(guideType.intValue())) {
            // Recurses once for each completed type in a row, and finishes when the queue runs
            // out.
            this.showNextGuide();
        }
        else {
            this.fadeOutThenShow(guideType.intValue());
        }
    }

    private final void fadeOutThenShow(int guideType) {
        // Fades the root view from alpha 1 to 0 over 250 ms. The guide type travels in the
        // listener, and its content is loaded only when the animation ends.
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(((ConstraintLayout)this.findCachedView(R.id.root_view)), "alpha", new float[]{1f, 0f});
        fadeOutAnimation.setDuration(250L);
        fadeOutAnimation.addListener(new FadeOutListener(this, guideType));
        fadeOutAnimation.start();
    }

    /**
     * Maps types 1 to 5 to their builders. Any other value logs an error and returns null, which
     * showGuideContent treats as a reason to move to the next guide.
     */
    private final GuideContent createContent(int guideType) {
        GuideContent content;
        switch(guideType) {
            case 1: {
                content = this.buildCaptureContent();
                break;
            }
            case 2: {
                content = this.buildManualAlignContent();
                break;
            }
            case 3: {
                content = this.buildModelCorrectContent();
                break;
            }
            case 4: {
                content = this.buildCapturingPointContent();
                break;
            }
            case 5: {
                content = this.buildMultiFloorContent();
                break;
            }
            default: {
                ALog.e("NewUserGuideDialogAc", "guideType is invalid");
                content = null;
            }
        }
        return content;
    }

    private final void observeViewModel(GuideContent guideContent) {
        List<NewUserGuideStep> steps = guideContent.getSteps();
        this.adapter.setTitleRes(guideContent.getTitleRes());
        // The adapter receives its own mutable copy of the steps, not the list held by
        // GuideContent.
        this.adapter.setList(CollectionsKt.toMutableList(steps));
        ((StepIndicatorView)this.findCachedView(R.id.step_indicator_view)).setStepCount(steps.size());
        // A queued guide starts on its first page, not on the page the previous guide ended on.
        this.setCurrentStep(0);
        // setCurrentStep(0) takes its step-0 branch before its last-page branch. The only page of
        // a one-step guide would therefore keep the next label, so confirm is applied here.
        // Multi-step guides get the step-0 style again.
        if(steps.size() == 1) {
            this.setNextButtonConfirm();
        }
        else {
            this.resetNextButton();
        }
    }

    private final void showGuideContent(int guideType) {
        GuideContent content = this.createContent(guideType);
        // An unknown type shows nothing and moves straight on to the next queued type.
        if(content == null) {
            this.showNextGuide();
            return;
        }
        ALog.i("NewUserGuideDialogAc", "tryShowDialogContent()：guideType is " + guideType);
        this.currentGuideType = guideType;
        this.currentContent = content;
        this.observeViewModel(content);
        // The flag is written as soon as the guide appears, so a guide that is skipped still
        // counts as shown.
        this.markGuideShown();
    }

    /**
     * Static hook that FadeOutListener uses to load a guide type into this activity.
     */
    public static final void showGuideContentFor$vr_lite_gw_release(NewUserGuideDialogActivity activity, int guideType) {
        activity.showGuideContent(guideType);
    }

    /**
     * Static hook that moves the page through setCurrentStep, with the same bounds checks.
     */
    public static final void goToStepFor(NewUserGuideDialogActivity activity, int step) {
        activity.setCurrentStep(step);
    }

    private final void goNext() {
        // If the target is past the last page, setCurrentStep ignores it. goPrevious relies on the
        // same check below 0.
        this.setCurrentStep(this.currentStep + 1);
    }

    private final void goPrevious() {
        this.setCurrentStep(this.currentStep - 1);
    }

    /**
     * Ignores targets outside 0..lastIndex or calls made while no content is loaded. Otherwise it
     * moves the pager and the indicator together and restyles the buttons.
     */
    private final void setCurrentStep(int step) {
        if(step < 0) {
            return;
        }
        GuideContent content = this.currentContent;
        if(content == null) {
            return;
        }
        int lastIndex = CollectionsKt.getLastIndex(content.getSteps());
        if(step > lastIndex) {
            return;
        }
        this.currentStep = step;
        ((ViewPager2)this.findCachedView(R.id.view_pager)).setCurrentItem(step);
        ((StepIndicatorView)this.findCachedView(R.id.step_indicator_view)).setCurrentStep(step);
        // Page 0 hides previous and shows the plain next style. The last page hides previous and
        // switches next to confirm.
        if(this.currentStep == 0) {
            this.findCachedView(R.id.btn_step_pre).setVisibility(View.GONE);
            this.resetNextButton();
        }
        else if(this.currentStep == lastIndex) {
            this.findCachedView(R.id.btn_step_pre).setVisibility(View.GONE);
            this.setNextButtonConfirm();
        }
        else {
            // Middle pages restyle only when previous is not yet visible, so moving between two
            // middle pages changes nothing. A two-step guide has lastIndex 1 and no middle page,
            // so previous never appears.
            if(this.findCachedView(R.id.btn_step_pre).getVisibility() != View.VISIBLE) {
                this.findCachedView(R.id.btn_step_pre).setVisibility(View.VISIBLE);
                this.setNextButtonNormal();
            }
        }
    }

    /**
     * Called before each new guide, so a stale step or content never carries over.
     */
    private final void resetState() {
        this.currentGuideType = -1;
        this.currentContent = null;
        this.currentStep = 0;
    }

    private final void onSkip() {
        // Skip behaves like finishing: the current guide was already marked shown, and the next
        // queued type follows.
        this.showNextGuide();
    }

    /**
     * Writes the flag for currentGuideType. -1 and unknown types write nothing.
     */
    private final void markGuideShown() {
        switch(this.currentGuideType) {
            case 1: {
                UserGuideSettings.INSTANCE.setCaptureGuideShown(true);
                break;
            }
            case 2: {
                UserGuideSettings.INSTANCE.setManuallyAlignGuideShown(true);
                break;
            }
            case 3: {
                UserGuideSettings.INSTANCE.setSetModelCorrectGuideShown(true);
                break;
            }
            case 4: {
                UserGuideSettings.INSTANCE.setSetCapturingPointGuideShown(true);
                break;
            }
            case 5: {
                UserGuideSettings.INSTANCE.setAlignMultiFloorGuideShown(true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Each builder lists the pages in display order. Every page pairs a title and message string
     * resource with an asset file name, and gif assets autoplay in GuideStepAdapter.
     */
    private final GuideContent buildManualAlignContent() {
        List<NewUserGuideStep> steps = new ArrayList<>();
        steps.add(new NewUserGuideStep(R.string.userguide_manually_align_guide_diaog_step_1_title, R.string.userguide_manually_align_guide_diaog_step_1_msg, "user_guide_manually_align_1.gif"));
        steps.add(new NewUserGuideStep(R.string.userguide_manually_align_guide_diaog_step_2_title, R.string.userguide_manually_align_guide_diaog_step_2_msg, "user_guide_manually_align_2.gif"));
        steps.add(new NewUserGuideStep(R.string.userguide_manually_align_guide_diaog_step_3_title, R.string.userguide_manually_align_guide_diaog_step_3_msg, "user_guide_manually_align_3.gif"));
        steps.add(new NewUserGuideStep(R.string.userguide_manually_align_guide_diaog_step_4_title, R.string.userguide_manually_align_guide_diaog_step_4_msg, "user_guide_manually_align_4.gif"));
        return new GuideContent(R.string.userguide_manually_align_guide_diaog_title, steps);
    }

    private final GuideContent buildModelCorrectContent() {
        List<NewUserGuideStep> steps = new ArrayList<>();
        steps.add(new NewUserGuideStep(R.string.userguide_set_model_correct_guide_diaog_step_1_title, R.string.userguide_set_model_correct_guide_diaog_step_1_msg, "user_guide_common_res_open_aligning_floor.gif"));
        steps.add(new NewUserGuideStep(R.string.userguide_set_model_correct_guide_diaog_step_2_title, R.string.userguide_set_model_correct_guide_diaog_step_2_msg, "user_guide_set_model_correct_2.gif"));
        return new GuideContent(R.string.userguide_set_model_correct_guide_diaog_title, steps);
    }

    private final GuideContent buildCapturingPointContent() {
        List<NewUserGuideStep> steps = new ArrayList<>();
        steps.add(new NewUserGuideStep(R.string.userguide_set_capturing_point_guide_diaog_step_1_title, R.string.userguide_set_capturing_point_guide_diaog_step_1_msg, "user_guide_set_capturing_point_1.png"));
        steps.add(new NewUserGuideStep(R.string.userguide_set_capturing_point_guide_diaog_step_2_title, R.string.userguide_set_capturing_point_guide_diaog_step_2_msg, "user_guide_set_capturing_point_2.png"));
        steps.add(new NewUserGuideStep(R.string.userguide_set_capturing_point_guide_diaog_step_3_title, R.string.userguide_set_capturing_point_guide_diaog_step_3_msg, "user_guide_set_capturing_point_3.png"));
        return new GuideContent(R.string.userguide_set_capturing_point_guide_diaog_title, steps);
    }

    private final GuideContent buildCaptureContent() {
        List<NewUserGuideStep> steps = new ArrayList<>();
        steps.add(new NewUserGuideStep(R.string.userguide_capture_guide_diaog_step_1_title, R.string.userguide_capture_guide_diaog_step_1_msg, "user_guide_capture_1.png"));
        steps.add(new NewUserGuideStep(R.string.userguide_capture_guide_diaog_step_2_title, R.string.userguide_capture_guide_diaog_step_2_msg, "user_guide_capture_2.png"));
        steps.add(new NewUserGuideStep(R.string.userguide_capture_guide_diaog_step_3_title, R.string.userguide_capture_guide_diaog_step_3_msg, "user_guide_capture_3.png"));
        return new GuideContent(R.string.userguide_capture_guide_diaog_title, steps);
    }

    private final GuideContent buildMultiFloorContent() {
        List<NewUserGuideStep> steps = new ArrayList<>();
        steps.add(new NewUserGuideStep(R.string.userguide_align_multi_floor_guide_diaog_step_1_title, R.string.userguide_align_multi_floor_guide_diaog_step_1_msg, "user_guide_common_res_open_aligning_floor.gif"));
        steps.add(new NewUserGuideStep(R.string.userguide_align_multi_floor_guide_diaog_step_2_title, R.string.userguide_align_multi_floor_guide_diaog_step_2_msg, "user_guide_align_multi_floor_2.gif"));
        return new GuideContent(R.string.userguide_align_multi_floor_guide_diaog_title, steps);
    }

    /**
     * Confirm style for the last page or a single page: confirm label and both bottom corners
     * rounded.
     */
    private final void setNextButtonConfirm() {
        ((RoundTextView)this.findCachedView(R.id.btn_step_next)).setText(R.string.userguide_btn_guide_step_confirm);
        RoundBackgroundHelper backgroundHelper = ((RoundTextView)this.findCachedView(R.id.btn_step_next)).getDelegate();
        backgroundHelper.setCornerRadiusBottomLeft(this.stepSpacing);
        backgroundHelper.setCornerRadiusBottomRight(this.stepSpacing);
    }

    /**
     * Style for middle pages: next label, square bottom-left corner and rounded bottom-right
     * corner.
     */
    private final void setNextButtonNormal() {
        ((RoundTextView)this.findCachedView(R.id.btn_step_next)).setText(R.string.userguide_btn_guide_step_next);
        ((RoundTextView)this.findCachedView(R.id.btn_step_next)).getDelegate();
        RoundBackgroundHelper backgroundHelper = ((RoundTextView)this.findCachedView(R.id.btn_step_next)).getDelegate();
        backgroundHelper.setCornerRadiusBottomLeft(0);
        backgroundHelper.setCornerRadiusBottomRight(this.stepSpacing);
    }

    /**
     * Style for the first page: next label and both bottom corners rounded, the same corners as
     * the confirm style.
     */
    private final void resetNextButton() {
        ((RoundTextView)this.findCachedView(R.id.btn_step_next)).setText(R.string.userguide_btn_guide_step_next);
        RoundBackgroundHelper backgroundHelper = ((RoundTextView)this.findCachedView(R.id.btn_step_next)).getDelegate();
        backgroundHelper.setCornerRadiusBottomLeft(this.stepSpacing);
        backgroundHelper.setCornerRadiusBottomRight(this.stepSpacing);
    }
}
