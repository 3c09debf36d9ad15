package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.FeedShowTaskSource;
import com.bytedance.lego.init.model.FeedShowTask;
import java.util.List;

/**
 * Stand-in for the lego init scheduler's generated collector of this app module. The app declares
 * its init tasks only in the task table (InitTaskRegistry.loadTaskInfos), so this module
 * contributes no FeedShowTask of its own.
 */
public class FeedShowTaskCollector__vr_lite_android_app implements FeedShowTaskSource {
    @Override
    public void collect(List<FeedShowTask> into) {
    }
}
