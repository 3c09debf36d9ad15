/*
 * Copies an edit field's text into EnvConfig's environment path after every change. The two
 * callbacks before it do nothing.
 */
package com.f101.vrlite.biz.depend.debug;

import android.text.Editable;
import android.text.TextWatcher;

import com.f101.vrlite.common.network.env.config.EnvConfig;

/**
 * Stores the environment path as it is typed.
 */
final class EnvPathWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is stored as an empty path rather than skipped.
        EnvConfig.INSTANCE.setEnvPath(s == null ? "" : s.toString());
    }
}
