/*
 * Shows a help screen whose views either open the feedback flow or open a guide dialog for one
 * topic. setupUi makes the activity the click listener for six views, looked up through a
 * per-instance view cache. onClick maps the clicked view's id either to a feedback call or to a
 * guide type from 1 to 5, which openNewUserGuide sends as a one-element list. The lifecycle
 * overrides surround the superclass calls with ActivityAgent trace markers.
 */
package com.f101.vrlite.biz.home;

import android.os.Bundle;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.components.ViewUtils;
import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.biz.center.api.recovery.IVRRecoveryService;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackPage;
import com.f101.vrlite.common.services.ServiceLocator;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpingCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keyed by view id and filled only by findCachedView; it holds only views that were actually
     * found.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    // Looks a view up by id once and keeps it for later calls.
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            // Null results are not stored, so an id with no view goes back to findViewById on
            // every call.
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return HomeResources.LayoutRes.home_activity_helping_center;
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        // All six views share this one listener, so onClick must tell them apart by view id.
        ViewUtils.setOnClickListeners(this, this,true,
                findCachedView(HomeResources.IdRes.btn_feedback),
                findCachedView(HomeResources.IdRes.tv_how_to_capture),
                findCachedView(HomeResources.IdRes.tv_how_to_manually_align),
                findCachedView(HomeResources.IdRes.tv_how_to_set_model_correct),
                findCachedView(HomeResources.IdRes.tv_how_to_set_capturing_point),
                findCachedView(HomeResources.IdRes.tv_how_to_align_multi_floor)
        );
    }

    @Override
    protected String getToolbarTitle() {
        // The title is a fixed literal rather than a string resource.
        return "帮助中心";
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the agent before the id checks, so this runs even when v is
        // null.
        ClickAgent.onClick(v);
        // A null view ends handling here; the boxed Integer exists only to carry that null case.
        Integer id = v == null ? null : v.getId();
        if (id == null) {
            return;
        }
        if (
                id == HomeResources.IdRes.btn_feedback
        ) {
            // Feedback returns early, so its id never reaches the guide-type mapping below.
            IVRRecoveryService service = ServiceLocator.getService(IVRRecoveryService.class);
            service.openFeedback(this, FeedbackPage.HELPINT_CENTER_PAGE, null);

            return;
        }

        int guideType;

        // Each help topic maps to a fixed guide type; for example, tapping
        // tv_how_to_set_model_correct gives 3. Any other id returns without routing.
        if (id == HomeResources.IdRes.tv_how_to_capture) {
            guideType = 1;
        } else if (id == HomeResources.IdRes.tv_how_to_manually_align) {
            guideType = 2;
        } else if (id == HomeResources.IdRes.tv_how_to_set_model_correct) {
            guideType = 3;
        } else if (id == HomeResources.IdRes.tv_how_to_set_capturing_point) {
            guideType = 4;
        } else if (id == HomeResources.IdRes.tv_how_to_align_multi_floor) {
            guideType = 5;
        } else {
            return;
        }

        openNewUserGuide(guideType);
    }

    private void openNewUserGuide(int guideType) {
        // Opens the guide dialog with guide_types set to a single-element list, such as [4] for
        // the capturing-point topic.
        SmartRouter.buildRoute(this, "vrlite://new_user_guide_dialog")
                .withParam("guide_types", CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(guideType)}))
                .open();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin and end markers bracket super.onCreate, so the recorded span covers only the
        // superclass work.
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.home.HelpingCenterActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
