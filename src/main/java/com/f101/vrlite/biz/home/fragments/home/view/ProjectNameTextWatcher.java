/*
 * Caps the project-name input at 40 characters and keeps the fragment's counter text in step with
 * the current length after every edit.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.f101.vrlite.biz.home.HomeResources;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectNameTextWatcher implements TextWatcher {
    final CreateProjectFragment fragment;

    ProjectNameTextWatcher(CreateProjectFragment createProjectFragment) {
        this.fragment = createProjectFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        int maxLength = 40;

        // editStart is the length clamped to 40, so it doubles as the count shown. Example:
        // pasting 45 characters gives 40, and typing 12 gives 12.
        int editStart = Math.min(s.length(), maxLength);

        if (s.length() > editStart) {
            // Truncates in place. Editing the Editable inside afterTextChanged makes the watcher
            // run again, and that second pass sees 40 characters and skips this branch.
            s.delete(maxLength, s.length());

            TextView textView = this.fragment.getView().findViewById(
                    HomeResources.IdRes.tv_dialog_project_name_cnt);
            String string = AppContextLocator.getAppContext().getApplication().getString(
                    HomeResources.StringRes.home_hometab_dialog_input_number_cnt,
                    maxLength, maxLength);
            Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id, *formatArgs)");
            textView.setText(string);
        }

        // Runs on every call, so after a truncation it writes the counter with (40, 40) again; the
        // view is looked up through fragment.getView() each time.
        TextView textView = this.fragment.getView().findViewById(
                HomeResources.IdRes.tv_dialog_project_name_cnt);
        String string = AppContextLocator.getAppContext().getApplication().getString(
                HomeResources.StringRes.home_hometab_dialog_input_number_cnt,
                editStart, maxLength);
        Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(id, *formatArgs)");
        textView.setText(string);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");

    }
}
