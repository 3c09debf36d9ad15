package app.preview.session.api;

import app.media.decoration.ViewDecoration;

import java.util.List;

/**
 * Interface for providing view decoration data and configuration.
 */
public interface DecorationProvider extends RotationProvider {

    /**
     * Get the list of view decorations
     * @return List of ViewDecoration objects
     */
    List<ViewDecoration> getViewDecorationList();

    /**
     * Get the screen ratio
     * @return Array of screen ratio values [width, height]
     */
    int[] getScreenRatio();

}
