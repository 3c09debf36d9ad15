/*
 * Callbacks passed with a frame to the renderer's setSource.
 */
package com.bravador.components.base.view.renderer;

public interface PanoramaLoadListener
{
    void onImageLoaded(String imagePath);

    void onReady();
}
