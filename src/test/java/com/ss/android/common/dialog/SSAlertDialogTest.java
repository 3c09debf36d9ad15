/*
 * Tests SSAlertDialog. Its builder must show a dialog whose title, message and button views carry
 * the given texts, and whose negative button calls its listener and closes the dialog.
 * resolveTheme must map the values 0 and 2 to the day and night alert styles while passing a style
 * resource id through unchanged.
 */
package com.ss.android.common.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSAlertDialogTest {

    @Test
    public void showsTitleMessageButtonsAndCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        SSAlertDialog dialog = new SSAlertDialog.Builder(activity)
                .setMessage(android.R.string.copy)
                .setPositiveButton(android.R.string.ok)
                .setNegativeButton(android.R.string.cancel, (d, which) -> clicks.add(which))
                .show();
        // The title is set after show(), so the title view must pick up later changes; idling lets
        // anything posted to the main looper run first.
        dialog.setTitle("Delete project?");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Delete project?", ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        assertEquals(activity.getText(android.R.string.copy).toString(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getText(android.R.string.ok).toString(),
                ((TextView) dialog.findViewById(android.R.id.button1)).getText().toString());

        // button2 is the negative button: its listener gets BUTTON_NEGATIVE, and clicking also
        // dismisses the dialog.
        dialog.findViewById(android.R.id.button2).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void themeFollowsNightModeOnlyForUnforcedValues() {
        // The activity is only built, not created, which is enough for resolveTheme.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(com.ss.android.base.R.style.SSTheme_Dialog_Alert_Night, SSAlertDialog.resolveTheme(activity, 2));
        assertEquals(com.ss.android.base.R.style.SSTheme_Dialog_Alert, SSAlertDialog.resolveTheme(activity, 0));
        assertEquals(0x7f0e0001, SSAlertDialog.resolveTheme(activity, 0x7f0e0001));
    }
}
