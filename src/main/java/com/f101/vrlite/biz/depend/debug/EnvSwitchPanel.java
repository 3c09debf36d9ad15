/*
 * Binds a debug panel's PPE and BOE switches and environment-path field to the app's environment
 * settings, and can delete the app's cache and files folders. bindViews shows the current state
 * before it attaches listeners, so filling the views does not trigger them. A switch change
 * launches a coroutine on the IO dispatcher in GlobalScope that applies environment 2 for PPE, 1
 * for BOE, or 0 when the switch is turned off.
 */
package com.f101.vrlite.biz.depend.debug;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.network.env.config.EnvConfig;
import com.f101.vrlite.common.network.env.config.AppEnvironment;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class EnvSwitchPanel {

    public final void bindViews(EditText envPathEdt, SwitchCompat ppeSwitch, SwitchCompat boeSwitch) {
        Intrinsics.checkParameterIsNotNull(envPathEdt, "envPathEdt");
        Intrinsics.checkParameterIsNotNull(ppeSwitch, "ppeSwitch");
        Intrinsics.checkParameterIsNotNull(boeSwitch, "boeSwitch");
        // 1: BOE, 2: PPE
        boeSwitch.setChecked(AppEnvironment.EnvironmentHolder.getInstance().isEnabled(1));
        ppeSwitch.setChecked(AppEnvironment.EnvironmentHolder.getInstance().isEnabled(2));
        envPathEdt.setText(EnvConfig.INSTANCE.getEnvPath(), TextView.BufferType.EDITABLE);
        // Each listener reads the switch's own checked state instead of the isChecked argument;
        // both hold the new state.
        ppeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onPpeChecked(ppeSwitch, this, compoundButton, isChecked));
        boeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onBoeChecked(boeSwitch, this, compoundButton, isChecked));
        envPathEdt.addTextChangedListener(new EnvPathWatcher());
    }

    /**
     * launch returns at once, and toggleBoeAndPpeSwitch then applies the environment
     * asynchronously with this panel and the env value.
     */
    private final void applyEnv(int env) {
        // Mask 2 keeps the default coroutine start mode
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ToggleBoeAndPpeSwitchCoroutineKt.toggleBoeAndPpeSwitch(this, env, (kotlin.coroutines.Continuation) continuation));
    }

    private final void deleteCacheDirs() {
        // dataDir is the parent of the internal cache dir; filesDir becomes the parent of the
        // external cache dir, or stays null when getExternalCacheDir returns null.
        File dataDir = AppContextLocator.getAppContext().getApplication().getCacheDir().getParentFile();
        File filesDir = AppContextLocator.getAppContext().getApplication().getExternalCacheDir();
        if (filesDir != null) {
            filesDir = filesDir.getParentFile();
        }
        // The internal cache folder is always deleted; the external files and cache folders are
        // deleted only when an external directory exists.
        File cacheFolder = new File(dataDir, "cache");
        com.f101.vrlite.common.core.util.FileUtils.deleteRecursively(cacheFolder.getAbsolutePath());
        if (filesDir == null) {
            return;
        }
        File filesFolder = new File(filesDir, "files");
        com.f101.vrlite.common.core.util.FileUtils.deleteRecursively(filesFolder.getAbsolutePath());
        File externalCacheFolder = new File(filesDir, "cache");
        com.f101.vrlite.common.core.util.FileUtils.deleteRecursively(externalCacheFolder.getAbsolutePath());
    }

    final void clearCache() {
        deleteCacheDirs();
    }

    /**
     * This static accessor exposes the private deleteCacheDirs to code outside the class.
     */
    public static final void access$deleteCacheDirs(EnvSwitchPanel panel) {
        panel.deleteCacheDirs();
    }

    private static final void onPpeChecked(SwitchCompat ppeSwitch, EnvSwitchPanel panel, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkParameterIsNotNull(ppeSwitch, "ppeSwitch");
        Intrinsics.checkParameterIsNotNull(panel, "panel");
        // Turning PPE on applies 2, and turning it off applies 0.
        panel.applyEnv(ppeSwitch.isChecked() ? 2 : 0);
    }

    private static final void onBoeChecked(SwitchCompat boeSwitch, EnvSwitchPanel panel, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkParameterIsNotNull(boeSwitch, "boeSwitch");
        Intrinsics.checkParameterIsNotNull(panel, "panel");
        // Turning BOE on applies 1, and turning it off applies 0.
        panel.applyEnv(boeSwitch.isChecked() ? 1 : 0);
    }
}
