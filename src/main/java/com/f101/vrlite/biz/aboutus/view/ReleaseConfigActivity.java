/*
 * Debug screen whose layout holds an environment path field and two switches, which setupUi passes
 * to a new EnvSwitchPanel after the base setup has run. Views are looked up through
 * findCachedView, which keeps each view it finds in viewCache4 under its id. The onCreate, onStart
 * and onResume overrides wrap the base call between two ActivityAgent.onTrace calls. Each passes
 * this class and the method name, with true before the call and false after it.
 */
package com.f101.vrlite.biz.aboutus.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.biz.aboutus.R2;
import com.f101.vrlite.biz.depend.debug.EnvSwitchPanel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReleaseConfigActivity extends BaseActivity {
    public Map<Integer, View> viewCache4 = new LinkedHashMap();

    @Override
    protected int getLayoutId() {
        return R2.layout.activity_release_config;
    }

    @Override
    protected void setupUi() {
        super.setupUi();
        EnvSwitchPanel envSwitchPanel = new EnvSwitchPanel();
        EditText envPathInput = (EditText) findCachedView(R2.id.edt_env_path);
        SwitchCompat ppeSwitch = (SwitchCompat) findCachedView(R2.id.sw_env_ppe);
        SwitchCompat boeSwitch = (SwitchCompat) findCachedView(R2.id.sw_env_boe);
        // The panel receives all three views in one call. A view that is missing from the layout
        // reaches bindViews as null.
        envSwitchPanel.bindViews(envPathInput, ppeSwitch, boeSwitch);
    }

    @Override
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache4;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onStart", false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.f101.vrlite.biz.aboutus.view.ReleaseConfigActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
