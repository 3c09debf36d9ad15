package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.DelayTaskSource;
import com.bytedance.lego.init.model.DelayTask;
import java.util.List;

/**
 * Stand-in for the lego init scheduler's generated collector of this app module. The app declares
 * its init tasks only in the task table (InitTaskRegistry.loadTaskInfos), so this module
 * contributes no DelayTask of its own.
 */
public class DelayTaskCollector__vr_lite_android_app implements DelayTaskSource {
    @Override
    public void collect(List<DelayTask> into) {
    }
}
