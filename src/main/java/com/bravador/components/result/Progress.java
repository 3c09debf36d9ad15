/*
 * Mutable float holder that starts at -1.0 until setValue replaces it; nothing limits the range of
 * values it accepts.
 */
package com.bravador.components.result;

public final class Progress {
    private float value;

    public Progress() {
        this.value = -1.0F;
    }

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
