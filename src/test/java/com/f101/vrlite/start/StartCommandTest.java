/*
 * Runs the start command's launch path with no link and checks the app's Application class. It
 * also checks that the launcher chain ends resumed on SplashActivity and that the screen texts
 * include the privacy sheet's agree and decline labels.
 */
package com.f101.vrlite.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.f101.vrlite.VrLiteApplication;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartCommandTest {
    @Test
    public void startShowsTheLauncherWithThePrivacySheet() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof VrLiteApplication);
        Activity resumed = StartApp.launch(null);
        assertEquals("com.f101.vrlite.biz.splash.SplashActivity", resumed.getClass().getName());
        List<String> texts = StartApp.screenTexts(resumed);
        // The texts are the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.contains("同意") && texts.contains("不同意"));
    }
}
