package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectCallback;
import com.f101.vrlite.biz.capture.ui.floatwindow.RenameProjectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The project menu's rename sheet: prefilled name, and a counter that caps the name at 40. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RenameProjectTest {
    @Test
    public void capsTheNameAtFortyAndCounts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RenameProjectFragment.Companion.show(host, 1700000000000L, "42", "Flat", new RenameProjectCallback() {
            public void onRenameConfirmed(String newProjectName) { }
            public void onRenameFailed() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        RenameProjectFragment sheet = (RenameProjectFragment) host.getSupportFragmentManager()
                .findFragmentByTag(RenameProjectFragment.class.getName());
        EditText name = sheet.requireView().findViewById(R.id.edt_dialog_project_name);
        TextView counter = sheet.requireView().findViewById(R.id.tv_dialog_project_name_cnt);
        assertEquals("Flat", name.getText().toString());

        name.setText("Two-storey flat by the river, 3rd floor, north-facing");
        assertEquals(40, name.getText().length());
        assertEquals("40/40", counter.getText().toString());
        name.setText("Loft");
        assertEquals("4/40", counter.getText().toString());
    }
}
