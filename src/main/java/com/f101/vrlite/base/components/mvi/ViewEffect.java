/*
 * Marker type for the one-off effects a view model emits.
 */
package com.f101.vrlite.base.components.mvi;

public interface ViewEffect {
}
