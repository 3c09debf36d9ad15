/*
 * Singleton whose init() forwards to Filament's Utils.init() from the filament utils library.
 */
package com.f101.renderengine.asset;

public final class FilamentInitializer {
    public static final FilamentInitializer INSTANCE = new FilamentInitializer();

    private FilamentInitializer() {
    }

    public final void init() {
        com.google.android.filament.utils.Utils.INSTANCE.init();
    }
}
