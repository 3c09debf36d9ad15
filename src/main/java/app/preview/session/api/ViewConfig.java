/*
 * Declares the rotation, file type, constraint and default yaw/pitch settings that
 * TransformProvider reads when it builds and rotates transforms.
 */
package app.preview.session.api;

import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

/**
 * View configuration required for view data creation.
 */
public interface ViewConfig {
    public int getRotateDegree();

    public int getRotateDegreeContent();

    public int getRotateDegreeThumbnail();

    public boolean isRotateThumbnailEnabled();

    public boolean isRotateContentEnabled();

    public FileType getFileType();

    public int[] getConstraintRatio();

    public Constraint getConstraint();

    public boolean isHalfSphereBulletTime();

    /**
     * TransformProvider reads index 0 as yaw and index 1 as pitch, so the array needs at least two
     * elements.
     */
    public float[] getDefaultYawPitch();
    public void setDefaultYawPitch(float[] defaultYawPitch);
}
