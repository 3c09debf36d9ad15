/*
 * Lifecycle states passed with an entity to StateListener callbacks.
 */
package com.f101.renderengine.entity;

public enum State {
    CREATING,
    PENDING,
    DIRTY,
    RENDERING,
    DESTROY
}
