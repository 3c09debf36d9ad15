/*
 * Pairs a bitmap with optional yaw, pitch and roll angles; the one-argument constructor leaves all
 * three null. Frames are equal only when they hold the very same bitmap instance, and recycle
 * frees that bitmap's pixels.
 */
package com.bravador.components.base.view.inertia;

import android.graphics.Bitmap;

import java.util.Objects;

public class BitmapFrame
{
    private Bitmap bitmap;
    private Double yaw;
    private Double pitch;
    private Double roll;

    public BitmapFrame(Bitmap bitmap)
    {
        this(bitmap, null, null, null);
    }

    /**
     * The argument order is pitch, yaw, roll, which differs from the field order above, so callers
     * must pass the angles in this order.
     */
    public BitmapFrame(Bitmap bitmap, Double pitch, Double yaw, Double roll)
    {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
        this.bitmap = bitmap;
    }

    public Double getYaw()
    {
        return yaw;
    }

    public Double getRoll()
    {
        return roll;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public void recycle()
    {
        if (bitmap != null)
        {
            bitmap.recycle();
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BitmapFrame that = (BitmapFrame) o;
        // This compares bitmap references, not pixels, so two frames holding distinct but
        // identical bitmaps are unequal; hashCode likewise depends only on the bitmap.
        return bitmap == that.bitmap;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(bitmap);
    }

}
