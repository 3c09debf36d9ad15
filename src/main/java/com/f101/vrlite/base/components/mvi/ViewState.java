/*
 * Marker type for the state a view model holds and exposes.
 */
package com.f101.vrlite.base.components.mvi;

public interface ViewState {
}
