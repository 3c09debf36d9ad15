/*
 * Robolectric tests that drive the help centre into the user-guide dialog and the feedback dialog,
 * using real activities opened through router links. The guide tests take the intent that the help
 * centre starts, or build one themselves. They then launch NewUserGuideDialogActivity with it,
 * page through the ViewPager2 with the next and previous buttons, and check when the dialog
 * finishes. The feedback tests share openFeedbackDialog. The failure test hides the database
 * directory so that collection fails, then restores it in a finally block.
 */
package com.f101.vrlite.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.recovery.collection.DataCollectionManager;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.biz.depend.settings.UserGuideSettings;
import com.f101.vrlite.common.core.init.InitDispatcher;
import com.f101.vrlite.biz.userguide.NewUserGuideDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpAndGuideTest {
    @Test
    public void helpCentreOpensAGuideThatPagesAndIsMarkedShown() {
        Application app = ApplicationProvider.getApplicationContext();
        // The router has to be initialised before buildRoute can turn the link into an intent for
        // HelpingCenterActivity.
        SmartRouterInitializer.INSTANCE.init();
        HelpingCenterActivity help = Robolectric.buildActivity(HelpingCenterActivity.class,
                SmartRouter.buildRoute(app, "vrlite://helping_center").buildIntent()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // clicks are debounced
        help.findViewById(R.id.tv_how_to_manually_align).performClick();
        // The click only records the started intent, so the test reads it back and later launches
        // the guide activity with it by hand.
        Intent guide = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserGuideDialogActivity.class.getName(), guide.getComponent().getClassName());
        // The help centre asks for exactly one guide type, 2, which is the guide whose flag the
        // dialog sets below.
        assertEquals(Collections.singletonList(2), guide.getIntegerArrayListExtra("guide_types"));

        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.f101.vrlite.base.uicomponents.fresco.FrescoInitializer.initialize(app); // UIInitTask's step
        }
        // The flag is cleared first, so the assertion after setup shows that opening the guide is
        // what sets it.
        UserGuideSettings.INSTANCE.setManuallyAlignGuideShown(false);
        NewUserGuideDialogActivity dialog = Robolectric.buildActivity(NewUserGuideDialogActivity.class, guide).setup().get();
        assertTrue(UserGuideSettings.INSTANCE.isManuallyAlignGuideShown());
        ViewPager2 pager = dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        // Each next tap moves the pager one page: pages 1, 2 and 3 after three taps, so the pager
        // ends on the last of its 4 pages.
        for (int step = 1; step < 4; step++) {
            dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.btn_step_next).performClick();
            assertEquals(step, pager.getCurrentItem());
        }
        // Going back from page 3 lands on page 2, and the dialog stays open.
        dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.btn_step_pre).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(dialog.isFinishing());
        // The first tap returns to page 3, and a tap on the last page finishes the activity once
        // the main looper has run.
        dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.btn_step_next).performClick();
        dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.btn_step_next).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void queuedGuidesEachStartOnTheirFirstPage() {
        Application app = ApplicationProvider.getApplicationContext();
        SmartRouterInitializer.INSTANCE.init();
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.f101.vrlite.base.uicomponents.fresco.FrescoInitializer.initialize(app);
        }
        // Two unseen guides, as the capture page queues them (three locked points, one on another
        // floor): correcting the model, then aligning floors, two pages each
        UserGuideSettings.INSTANCE.setSetModelCorrectGuideShown(false);
        UserGuideSettings.INSTANCE.setAlignMultiFloorGuideShown(false);
        // The guide types go in as an ArrayList so the dialog can read them back as an integer
        // array list extra.
        Intent guides = SmartRouter.buildRoute(app, "vrlite://new_user_guide_dialog")
                .withParam("guide_types", new java.util.ArrayList<>(java.util.Arrays.asList(3, 5))).buildIntent();
        NewUserGuideDialogActivity dialog = Robolectric.buildActivity(NewUserGuideDialogActivity.class, guides).setup().get();
        ViewPager2 pager = dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.view_pager);
        for (int click = 0; click < 2; click++) { // a page on, then 我知道了
            dialog.findViewById(com.f101.vrlite.biz.userguide.R.id.btn_step_next).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the fade to the next guide
        // The first guide's second tap ends it, and the second queued guide must open on page 0,
        // not on the page the pager was left at.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(app.getString(com.f101.vrlite.biz.userguide.R.string.userguide_align_multi_floor_guide_diaog_step_1_title),
                ((TextView) pager.findViewById(com.f101.vrlite.biz.userguide.R.id.tv_step_title)).getText().toString());
    }

    /** The help centre, opened from its link; its feedback button's dialog. */
    private static android.app.Dialog openFeedbackDialog(Application app) {
        SmartRouterInitializer.INSTANCE.init();
        HelpingCenterActivity help = Robolectric.buildActivity(HelpingCenterActivity.class,
                SmartRouter.buildRoute(app, "vrlite://helping_center").buildIntent()).setup().get();
        // The feedback button ignores taps for a second after the screen starts, so the main
        // looper clock is moved past that before the click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        help.findViewById(R.id.btn_feedback).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog;
    }

    @Test
    public void feedbackButtonOpensTheFeedbackDialog() {
        Application app = ApplicationProvider.getApplicationContext();
        android.app.Dialog dialog = openFeedbackDialog(app);
        assertTrue(dialog instanceof com.f101.vrlite.biz.center.recovery.feedback.FeedbackDialog);
        assertTrue(dialog.isShowing());
        // Cancel closes it while nothing is being collected
        dialog.findViewById(com.f101.vrlite.biz.center.recovery.R.id.btn_feedback_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedFeedbackCollectionSaysSoAndClosesTheDialog() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrivacySettings.INSTANCE.setAgreed(true);
        InitDispatcher.instance.flushPending();
        android.app.Dialog dialog = openFeedbackDialog(app);
        // No database file yet, as on a fresh install: the database collector fails
        Object collector = DataCollectionManager.getChannels().get(FeedbackLogType.DB);
        java.lang.reflect.Field dbDir = collector.getClass().getDeclaredField("dbDir");
        dbDir.setAccessible(true);
        File databases = new File((String) dbDir.get(collector));
        File away = new File(databases.getParentFile(), "databases.away");
        // With the directory renamed, the collector finds no database, as on a fresh install, and
        // the finally block puts it back for later tests.
        databases.renameTo(away);
        try {
            dialog.findViewById(com.f101.vrlite.biz.center.recovery.R.id.btn_feedback_submit).performClick();
            // Collection runs off the main thread, so this polls up to 500 times, 20 ms apart
            // (about 10 s), idling the main looper each time so the result can dismiss the dialog.
            for (int i = 0; i < 500 && dialog.isShowing(); i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            away.renameTo(databases);
        }
        assertFalse(dialog.isShowing());
        // The toast uses a custom view, so its text is read from the toast_tv_text TextView rather
        // than from the toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.f101.vrlite.base.uicomponents.R.id.toast_tv_text);
        assertEquals("数据收集失败", toast.getText().toString());
    }
}
