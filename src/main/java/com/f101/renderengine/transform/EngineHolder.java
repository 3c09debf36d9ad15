/*
 * Supplies the Filament Engine and entity id that the transform helpers read.
 */
package com.f101.renderengine.transform;

import com.google.android.filament.Engine;

public interface EngineHolder {
    Engine getEngine();

    int getEntity();
}
