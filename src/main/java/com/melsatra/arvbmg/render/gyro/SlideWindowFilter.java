/*
 * Wraps a native filter object that returns a smoothed quaternion for a given time. The public
 * constructor builds the native object from a settings holder and then marks it to be freed
 * manually; finalize also calls free. The caller passes in the quaternion array.
 */
package com.melsatra.arvbmg.render.gyro;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class SlideWindowFilter extends BMGNativeObjectRef {
    private static native long createNativeWrap(int onlineFilterType,
                                                int cacheSize,
                                                float smoothMaxAngleLimit,
                                                String offset,
                                                int stabType);

    /**
     * The native method fills smoothQuat in place instead of returning a new array.
     */
    private native void nativeGetSmoothQuat(double time, double[] smoothQuat);

    protected SlideWindowFilter(long nativeFilePtr) {
        super(nativeFilePtr, "SlideWindowFilter");
    }

    public SlideWindowFilter(SlideWindowFilterInfo info) {
        this(createNativeWrap(info.onlineFilterType,
                              info.cacheSize,
                              info.smoothMaxAngleLimit,
                              info.offset,
                              info.stabType));
        setRequireFreeManually();
    }

    @Override
    protected void finalize() throws Throwable {
        free();
        super.finalize();
    }

    public void getSmoothQuat(double time, double[] smoothQuat) {
        nativeGetSmoothQuat(time, smoothQuat);
    }

    /**
     * These are the default settings passed to createNativeWrap; offset stays null unless it is
     * set.
     */
    public static final class SlideWindowFilterInfo {
        public int onlineFilterType = 2;
        public int cacheSize = 1;
        public float smoothMaxAngleLimit = 20;
        public String offset;
        public int stabType = 4;
    }
}
