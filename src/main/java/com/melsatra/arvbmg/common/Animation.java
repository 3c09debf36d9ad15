/*
 * Wraps a native animation object. The constructor turns an int into a native handle that the base
 * reference keeps under the given name. Timing, model-state and serialization calls all go
 * straight to native methods. The mRelease flag records a native release, so free() skips
 * releasing again after release().
 */
package com.melsatra.arvbmg.common;

import com.melsatra.insbase.nativeref.NativeObjectRef;

import java.util.Arrays;

public abstract class Animation extends NativeObjectRef {

  /**
   * Set by release() and free(); free() checks it before calling nativeRelease.
   */
  private boolean mRelease = false;

  public Animation(int nativeInstance, String name) {
    // nativeCreateAnimation runs before the base constructor, so the base reference receives the
    // long handle and not the raw int.
    super(nativeCreateAnimation(nativeInstance), name);
  }

  private native static long nativeCreateAnimation(int data);

  protected native boolean nativeDeSerializeData(SerializerInfo info);

  protected native boolean nativeSerialzeData(SerializerInfo info);

  protected native TimePosition nativeGetBeginTime();

  protected native TimePosition nativeGetEndTime();

  protected native ModelState nativeGetModelState(TimePosition position, boolean enable);

  protected native void nativeRelease();

  public boolean deSerializeData(SerializerInfo dataInfo) {
    return nativeDeSerializeData(dataInfo);
  }

  @Override
  public void free() {
    // Stops a second native release when release() ran first; super.free() runs in both cases.
    if (!mRelease) {
      nativeRelease();
      mRelease = true;
    }
    super.free();
  }

  public TimePosition getBeginTime() {
    return nativeGetBeginTime();
  }

  public TimePosition getEndTime() {
    return nativeGetEndTime();
  }

  public ModelState getModelState(TimePosition position) {
    // Always passes true as the second native argument; callers have no way to pass false.
    return nativeGetModelState(position, true);
  }

  public ModelState[] getModelStates() {
    return null;
  }

  public String getType() {
    // Uses the runtime class, so a subclass Foo in package p reports "p.Foo".
    return this.getClass().getName();
  }

  public void release() {
    nativeRelease();
    mRelease = true;
  }

  public boolean serializeData(SerializerInfo info) {
    return nativeSerialzeData(info);
  }

  /**
   * Plain holder passed to deSerializeData and serializeData; readWriteToFile starts as false.
   */
  public static class SerializerInfo {
    public String serializedString;
    public boolean readWriteToFile = false;
    public String filePath;
  }

  /**
   * Integer codes for TimeRange.type.
   */
  public static class TimeType {
    public static final int normal = 0;
    public static final int repeat = 1;
  }

  public static class TimeRange {
    public TimePosition[] timePositions;
    //type:{0:normal animation,1:repeat animation}
    public int type;

    public void setTimePositions(TimePosition[] timePositions) {
      this.timePositions = timePositions;
    }

    public void setType(int type) {
      this.type = type;
    }

    @Override
    public String toString() {
      // Arrays.toString yields "null" while timePositions is unset.
      return "TimeRange{" +
          "timePositions=" + Arrays.toString(timePositions) +
          ", type=" + type +
          '}';
    }
  }

}
