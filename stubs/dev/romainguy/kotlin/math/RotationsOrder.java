// Stand-in for dev.romainguy.kotlin.math.RotationsOrder (kotlin-math, not served): order of Euler rotations.
package dev.romainguy.kotlin.math;

public enum RotationsOrder { XYZ, XZY, YXZ, YZX, ZXY, ZYX }
