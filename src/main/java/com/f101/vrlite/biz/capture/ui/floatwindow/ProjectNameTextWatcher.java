/*
 * Caps the rename dialog's project-name input at 40 characters and keeps the dialog's counter
 * label showing the current length against that limit. Only afterTextChanged does any work: it
 * trims the Editable in place and looks up the counter TextView through the owning
 * RenameProjectFragment's view on every change.
 */
package com.f101.vrlite.biz.capture.ui.floatwindow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.f101.vrlite.biz.capture.CaptureResources;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import org.jetbrains.annotations.NotNull;

public final class ProjectNameTextWatcher implements TextWatcher {

    final RenameProjectFragment fragment;

    ProjectNameTextWatcher(RenameProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        // empty on purpose
    }

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        // empty on purpose
    }

    @Override
    public void afterTextChanged(@NotNull Editable s) {

        int maxWordLength = 40;
        // The length is clamped to 40, so 45 typed characters give 40 and 12 give 12.
        int wordCount = Math.min(s.length(), maxWordLength);

        // This is true only when more than 40 characters are present. Deleting characters 40
        // onward from the Editable makes Android call afterTextChanged again with the trimmed
        // text.
        if (s.length() > wordCount) {
            // 如果字数超过了maxWordLength，删除超出部分的输入字符
            s.delete(maxWordLength, s.length());
            TextView textView = fragment.getView().findViewById(CaptureResources.CaptureIds.tv_dialog_project_name_cnt);
            textView.setText(AppContextLocator.getAppContext().getApplication().getString(
                    CaptureResources.CaptureStrings.capture_rename_project_dialog_input_number_cnt,
                    maxWordLength, maxWordLength));
        }

        // This runs on every change, including right after a trim, when wordCount is already 40.
        TextView textView = fragment.getView().findViewById(CaptureResources.CaptureIds.tv_dialog_project_name_cnt);
        textView.setText(AppContextLocator.getAppContext().getApplication().getString(
                CaptureResources.CaptureStrings.capture_rename_project_dialog_input_number_cnt,
                wordCount, maxWordLength));
    }
}
