package app.preview.session.api;

/**
 * Screen ratio Rotation Provider Interface
 *
 * Interface for providing screen ratio rotation with degree-based rotation.
 */
public interface RotationProvider {

    /**
     * Get the rotation degree for media projection
     *
     * @return Rotation degree value
     */
    public int getRotateDegree();

    /**
     * Check if screen ratio rotation is enabled
     *
     * @return true if rotation should be applied, false otherwise
     */
    public boolean isRotateScreenRatioEnabled();
}
