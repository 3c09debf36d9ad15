/*
 * Holds the camera's battery, storage and charging state parsed from a JSON response. It also
 * converts the stored megabyte figures to gigabytes for display. fromResponse gives every field a
 * default when its key is missing. The raw memory totals stay private behind the two conversion
 * methods.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.response.JsonResponse;

import org.json.JSONObject;

/**
 * HZSystemInfoModel
 * <pre>
 * 模块:   相机系统状态数据模型
 *
 * </pre>
 */
public class HZSystemInfoModel {
    public enum ChargingState {
        kReady(1),
        kCharging(2),
        kChargingCompleted(3),
        kCalculating(4);

        /**
         * Values 1 to 3 map to their constants; anything else, including 4 and 0, gives
         * kCalculating, so the result is never null.
         */
        public static ChargingState fromValue(int value) {
            if (value == ChargingState.kReady.getValue()) {
                return kReady;
            } else if (value == ChargingState.kCharging.getValue()) {
                return kCharging;
            } else if (value == ChargingState.kChargingCompleted.getValue()) {
                return kChargingCompleted;
            }
            return kCalculating;
        }

        private final int mValue;

        private ChargingState(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // 电池电量百分比
    public int mBatteryPercent = 1;

    // 可用存储空间
    private int freeMemorySpace = 0;

    // 总存储空间
    private int totalMemorySpace = 0;

    // 剩余内存百分比
    public int mMemoryFreeSpacePercent;

    // 充电状态
    public ChargingState mChargingState;

    /**
     * Returns null when the response or its json is null. The battery default here is 0, although
     * the field itself starts at 1.
     */
    public static HZSystemInfoModel fromResponse(JsonResponse response) {
        if (response == null) return null;
        JSONObject info = response.json;
        if (info == null) return null;
        HZSystemInfoModel model = new HZSystemInfoModel();
        //相机电池电量百分比
        model.mBatteryPercent = info.optInt("StateOfCharge", 0);
        //相机总容量，以mb为单位
        model.totalMemorySpace = info.optInt("memoryfullspace", 0);
        //相机可用空间,以mb为单位
        model.freeMemorySpace = info.optInt("memoryfreespace", 0);
        //相机内存占比
        model.mMemoryFreeSpacePercent = info.optInt("StateOfmemory", 0);
        //相机充电状态
        model.mChargingState = HZSystemInfoModel.ChargingState.fromValue(info.optInt("ChargingStatus", 4));
        return model;
    }

    /**
     *
     * @return  float      返回自由空间GB单位
     */
    public float getFreeMemorySpaceWithUnitG() {
        // Float division keeps the fraction, for example 3584 MB gives 3.5.
        return freeMemorySpace / 1024f;
    }

    /**
     *
     * @return int      返回总内存空间， 单位GB，从8G起按2的倍数取整
     */
    public int getTotalMemorySpaceWithUnitG() {
        // Integer division drops the remainder, and then the result is doubled from 8 until it is
        // no longer below the value. For example, 30000 MB gives 29, then 8, 16 and 32, so 32 is
        // returned; 8192 MB gives exactly 8, and 0 also returns 8.
        int gb = totalMemorySpace / 1024;
        int _GCI = 8;
        while (gb > _GCI) {
            _GCI *= 2;
        }
        return _GCI;
    }
}
