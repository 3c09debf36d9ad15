/*
 * Checks that application startup runs its attach-phase init periods but holds the onCreate ones
 * until InitDispatcher.instance.flushPending() is called.
 */
package com.f101.vrlite.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.model.InitPeriod;
import com.f101.vrlite.common.core.init.InitDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrivacyDeferralTest {
    @Test
    public void onCreateInitWaitsForConsent() {
        // First start: the Application ran its attach periods, but held its onCreate ones.
        assertTrue(InitScheduler.isPeriodStarted(InitPeriod.APP_SUPER2ATTACHBASEEND));
        assertFalse(InitScheduler.isPeriodStarted(InitPeriod.APP_ONCREATE2SUPER));

        // The flush runs the held periods at once, so both the onCreate-to-super and the
        // super-to-onCreate-end periods must be started right after it.
        InitDispatcher.instance.flushPending();
        assertTrue(InitScheduler.isPeriodStarted(InitPeriod.APP_ONCREATE2SUPER));
        assertTrue(InitScheduler.isPeriodStarted(InitPeriod.APP_SUPER2ONCREATEEND));
    }
}
