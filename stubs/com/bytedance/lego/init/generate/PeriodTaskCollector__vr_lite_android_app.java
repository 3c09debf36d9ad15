package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.PeriodTaskSource;
import com.bytedance.lego.init.model.PeriodTask;
import java.util.List;

/**
 * Stand-in for the lego init scheduler's generated collector of this app module. The app declares
 * its init tasks only in the task table (InitTaskRegistry.loadTaskInfos), so this module
 * contributes no PeriodTask of its own.
 */
public class PeriodTaskCollector__vr_lite_android_app implements PeriodTaskSource {
    @Override
    public void collect(List<PeriodTask> into) {
    }
}
