package com.f101.vrlite.biz.center.recovery.collection;

/**
 * One point of a binary PLY file as PlyFileHelper reads it: position and colour (0..255).
 */
public final class Vertex {
    private final float x;
    private final float y;
    private final float z;
    private final int red;
    private final int green;
    private final int blue;

    public Vertex(float x, float y, float z, int red, int green, int blue) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
