/*
 * Picks an encoder operating rate for a frame size, first from a table keyed by SoC vendor and
 * model, then from descending per-vendor level lists once a rate has failed too often.
 * getBestOperatingRate reads that table together with the per-size records that
 * rememberOperatingRate updates after each attempt. getCandidateOperatingRate steps down to the
 * next lower level. All state lives in the one instance returned by instance(). None of the shown
 * methods take mLock, so callers use lock() and unlock() to hold it across a query-and-record
 * sequence.
 */
package com.melsatra.insbase.graphic;

import android.util.Pair;

import com.melsatra.insbase.arlog.Log;
import com.melsatra.insbase.autils.Platform;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

class EncoderSettingRegister {

    /**
     * Outcome of the last tried rate per (width, height). It is read without mLock or
     * synchronization, so callers must bracket access with lock()/unlock().
     */
    private final HashMap<Pair<Integer, Integer>, State> mRecords = new HashMap<>();
    private final ReentrantLock mLock = new ReentrantLock();

    static EncoderSettingRegister sInstance;
    // Known encoder operating rates per SoC vendor (1 = Qualcomm) and SoC model
    private static final HashMap<Integer, Item[]> kDatabase = new HashMap<Integer, Item[]>() {{
        put(1, new Item[]{
                new Item(new String[]{
                        "SM8350",
                }, new Data(3840, 1920, 200), new Data(1920, 1080, 300)),
                new Item(new String[]{
                        "SM8250",
                }, new Data(3840, 1920, 200), new Data(1920, 1080, 300)),
                new Item(new String[]{
                        "SM8150",
                        "SM8150P",
                }, new Data(3840, 1920, 100), new Data(1920, 1080, 300)),
                new Item(new String[]{
                        "SDM845",
                }, new Data(3840, 1920, 100), new Data(1920, 1080, 300)),
                new Item(new String[]{
                        "SM7125",
                }, new Data(3840, 1920, -1), new Data(1920, 1080, 100)),
                new Item(new String[]{
                        "SM7150",
                        "SDMMAGPIE",
                }, new Data(3840, 1920, -1), new Data(1920, 1080, 100)),
                new Item(new String[]{
                        "SDM710",
                        "SDM712",
                }, new Data(3840, 1920, -1), new Data(1920, 1080, 100)),
                new Item(new String[]{
                        "SM6350",
                        "SM6115",
                        "SM6125",
                        "SM6150",
                        "SDM632",
                        "SDM670",
                        "SDM630",
                        "SDM636",
                        "SDM660",
                        "SDA660",
                        "MSM8956",
                        "MSM8976",
                        "MSM8952",
                        "MSM8953",
                }, new Data(3840, 1920, -1), new Data(1920, 1080, 100)),
        });
    }};

    /**
     * Each level list is ordered from highest to lowest, which findMaxValueLessThan depends on to
     * return the largest qualifying entry.
     */
    private static final int[] qualcomm1920x1080Level = new int[]{
            300, 200, 100,
    };
    private static final int[] qualcomm3840x1920Level = new int[]{
            200, 100,
    };
    private static final int[] mtk1920x1080Level = new int[]{
            100,
    };
    private static final int[] mtk3840x1920Level = new int[]{
            -1,
    };
    private static final int[] hisilicon1920x1080Level = new int[] {
            200, 100
    };
    private static final int[] hisilicon3840x1920Level = new int[] {
            100
    };
    private static final int[] exynos1920x1080Level = new int[]{
            300, 200, 100,
    };
    private static final int[] exynos3840x1920Level = new int[]{
            200, 100,
    };

    /**
     * Returns the first entry below value, which is the largest one because the arrays are
     * descending. It returns 0 when none qualifies, for example 100 in [300, 200, 100] against
     * value 100.
     */
    private static int findMaxValueLessThan(int[] arr, int value) {
        for (int number : arr) {
            if (number < value) {
                return number;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when the vendor or model is unknown. A model is matched by exact string equality
     * against Platform.getSocSerial().
     */
    private static int getFromDatabase(int width, int height) {
        Item[] items = kDatabase.get(Platform.getSocVendor());
        if (items == null) return 0;

        Data[] dataList = null;
        String socSerial = Platform.getSocSerial();
        for (Item item : items) {
            for (String socModel : item.socModels) {
                if (socModel.equals(socSerial)) {
                    dataList = item.dataList;
                    break;
                }
            }
        }
        if (dataList == null) return 0;

        int operatingRate = 0;
        int littleArea = 0;
        // An exact size match stops the scan. An entry with the same area but swapped dimensions
        // also takes that entry's rate. A result of -1 from the table is passed through unchanged.
        for (Data data : dataList) {
            if (data.width == width && data.height == height) {
                operatingRate = data.maxOperatingRate;
                break;
            }
            if (data.width * data.height == width * height) {
                operatingRate = data.maxOperatingRate;
                littleArea = width * height;
            } else if (data.width * data.height > width * height) {
                if (operatingRate == -1) continue;
                if (data.width * data.height < littleArea) {
                    operatingRate = data.maxOperatingRate;
                }
            }
        }
        return operatingRate;
    }

    // socVendor: 1 = Qualcomm, 2 = HiSilicon, 4 = Exynos, otherwise MediaTek levels
    private static int[] getLevelList(int socVendor, int width, int height) {
        // Only the pixel area chooses the table. For example, 2560x1440 is 3,686,400 pixels, which
        // exceeds 1920*1080 = 2,073,600, so the larger-resolution list is used.
        if (socVendor == 1) {
            return width * height <= 1920 * 1080 ?
                    qualcomm1920x1080Level : qualcomm3840x1920Level;
        } else if (socVendor == 2) {
            return width * height <= 1920 * 1080 ?
                    hisilicon1920x1080Level : hisilicon3840x1920Level;
        } else if (socVendor == 4) {
            return width * height <= 1920 * 1080 ?
                    exynos1920x1080Level : exynos3840x1920Level;
        } else {
            return width * height <= 1920 * 1080 ?
                    mtk1920x1080Level : mtk3840x1920Level;
        }
    }

    /**
     * Lazily creates the shared instance, with the class monitor guarding creation.
     */
    static synchronized EncoderSettingRegister instance() {
        if (sInstance == null) {
            sInstance = new EncoderSettingRegister();
        }
        return sInstance;
    }

    /**
     * A table value of -1 short-circuits to -1. A record with fewer than three failures keeps its
     * rate. With no record, a positive table value is used. Otherwise the level lists decide.
     * Example on a vendor-1 SM8250 device at 1920x1080: the table gives 300, and after three
     * failed attempts at 300 the result becomes findMaxValueLessThan([300, 200, 100], 300) = 200.
     */
    public int getBestOperatingRate(int width, int height) {
        int operatingRate = getFromDatabase(width, height);
        if (operatingRate == -1) return -1;

        State state = mRecords.get(Pair.create(width, height));
        if (state != null && state.failCount < 3) {
            return state.operatingRate;
        } else if (state == null && operatingRate > 0) {
            return operatingRate;
        }

        // With no record and no table entry, the candidate is Integer.MAX_VALUE, so the highest
        // level is returned.
        int socVendor = Platform.getSocVendor();
        int candidate =
                state != null ?
                        state.operatingRate :
                        Integer.MAX_VALUE;
        return findMaxValueLessThan(getLevelList(socVendor, width, height), candidate);
    }

    /**
     * Gives the next level strictly below preOperatingRate, or 0 when the list is exhausted.
     */
    public synchronized int getCandidateOperatingRate(int width, int height, int preOperatingRate) {
        return findMaxValueLessThan(getLevelList(Platform.getSocVendor(), width, height), preOperatingRate);
    }

    public void lock() {
        mLock.lock();
    }

    /**
     * Non-positive rates are never recorded.
     */
    public void rememberOperatingRate(int width, int height, int operatingRate, boolean success) {
        if (operatingRate <= 0) return;

        Pair<Integer, Integer> key = Pair.create(width, height);
        State state = mRecords.get(key);
        if (state == null) {
            state = new State(operatingRate, success);
            mRecords.put(key, state);
        } else {
            // A recorded rate only moves downward. A higher rate is logged and dropped.
            if (operatingRate > state.operatingRate) {
                Log.e("ins", "EncoderSettingRegister add operating rate unexpected: " + operatingRate + ", record: " + state.operatingRate);
                return;
            }

            // Once a rate has succeeded, the record is frozen and later reports for this size are
            // ignored.
            if (state.success) {
                return;
            }
            if (success) {
                state.operatingRate = operatingRate;
                state.success = true;
                state.failCount = 0;
            } else {
                state.success = false;
                // Switching to a different rate restarts the failure count at 1. Repeating the
                // same rate adds one, so three failures in a row push getBestOperatingRate to a
                // lower level.
                if (operatingRate != state.operatingRate) {
                    state.operatingRate = operatingRate;
                    state.failCount = 1;
                } else {
                    state.failCount = state.failCount + 1;
                }
            }
        }
    }

    public void unlock() {
        mLock.unlock();
    }

    private static final class Data {
        int width;
        int height;
        int maxOperatingRate;

        Data(int width, int height, int maxOperatingRate) {
            this.width = width;
            this.height = height;
            this.maxOperatingRate = maxOperatingRate;
        }
    }

    private static final class Item {
        String[] socModels;
        Data[] dataList;

        Item(String[] socModels, Data... dataList) {
            this.socModels = socModels;
            this.dataList = dataList;
        }
    }

    /**
     * Holds the latest rate tried for one size, whether it worked, and how many failures in a row
     * it has had.
     */
    public static final class State {
        int operatingRate;
        boolean success;
        int failCount;

        State(int operatingRate, boolean success) {
            this.operatingRate = operatingRate;
            this.success = success;
            // A successful first attempt leaves failCount at its default of 0.
            if (!success) this.failCount = 1;
        }
    }

}
