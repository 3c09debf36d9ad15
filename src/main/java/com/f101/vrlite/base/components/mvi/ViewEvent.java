/*
 * Marker type for the events the UI sends to a view model.
 */
package com.f101.vrlite.base.components.mvi;

public interface ViewEvent {
}
