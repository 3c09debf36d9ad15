/*
 * Shows a floating debug panel on an activity's window, and only in local-test builds. show()
 * builds a DebugPanelView, removes any earlier panel it finds in the decor view, attaches the new
 * one and then fills its text through refreshPanel().
 */
package com.f101.vrlite.base.components.debugpanel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.f101.vrlite.base.components.R;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.network.env.config.AppEnvironment;

import kotlin.jvm.internal.Intrinsics;

public final class DebugPanelManager {
    private Activity activity;
    private DebugPanelView panelView;

    public DebugPanelManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    private final void refreshPanel() {
        // The header comes first and the environment marker second, so the panel text always has
        // these two parts in this order.
        String content = buildLabel() + buildEnvironmentLabel();
        DebugPanelView view = this.panelView;
        if (view != null) {
            view.setContent(content);
        }

    }



    private final String buildLabel() {
        return "DEBUG面板\n";
    }

    private final String buildEnvironmentLabel() {
        // BOE is checked before PPE, so if both report true the label reads "BOE:1". When neither
        // is set the label is "ENV:0".
        if (AppEnvironment.EnvironmentHolder.getInstance().isBoe()) {
            return "BOE:1";
        } else if (AppEnvironment.EnvironmentHolder.getInstance().isPpe()) {
            return "PPE:1";
        } else {
            return "ENV:0";
        }
    }


    public final void show() {
        if (!AppInfoLocator.getAppInfo().isLocalTest()) {
            return;
        }
        DebugPanelView debugPanelView = new DebugPanelView(this.activity);
        this.panelView = debugPanelView;
        // If the decor view is not a FrameLayout, the panel is never attached, but its text is
        // still set below.
        if ((this.activity.getWindow().getDecorView() instanceof FrameLayout)) {
            FrameLayout viewGroup = (FrameLayout) this.activity.getWindow().getDecorView();
            View ans = null;
            // Looks for a child carrying the id that DebugPanelView gives itself, so a second
            // show() replaces the old panel instead of stacking a new one on top.
            for (int index = 0, childCount = viewGroup.getChildCount(); index < childCount; ++index) {
                if (viewGroup.getChildAt(index).getId() == R.id.monitor_layout_id) {
                    ans = viewGroup.getChildAt(index);
                    break;
                }
            }
            if (ans != null) {
                viewGroup.removeView(ans);
            }
            viewGroup.addView(this.panelView);
        }
        refreshPanel();
    }
}
