/*
 * Marker interface adding nothing beyond EngineHolder's engine and entity accessors.
 */
package com.f101.renderengine.transform;

public interface TransformRef extends EngineHolder {
}
