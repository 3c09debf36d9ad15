package com.f101.renderengine.engine.config

import com.google.android.filament.Camera
import dev.romainguy.kotlin.math.Float2
import dev.romainguy.kotlin.math.Float3

/**
 * How a FilamentView sets up its engine: the camera looks along forward from origin + offset,
 * scale is the world units per pixel of the orthographic top view, and the zoom limits and
 * sensitivity drive the gesture handlers.
 */
data class EngineConfig(
    val forward: Float3 = Float3(0f, 0f, -1f),
    val offset: Float3 = Float3(0f, 10f, 0f),
    val origin: Float3 = Float3(0f, 0f, 0f),
    val scale: Float2 = Float2(0.01f, 0.01f),
    val nearPlane: Float = 0f,
    val farPlane: Float = 100f,
    val projection: Camera.Projection = Camera.Projection.ORTHO,
    val maxZoom: Float = 10f,
    val minZoom: Float = 0.1f,
    val zoomSensitivity: Float = 0.01f,
    val defaultZoom: Float = 1f
)
