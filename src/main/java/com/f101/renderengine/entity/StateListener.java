/*
 * Callback receiving an entity together with a State value.
 */
package com.f101.renderengine.entity;

public interface StateListener {
    void onStateChanged(RenderEntity entity, State state);
}
