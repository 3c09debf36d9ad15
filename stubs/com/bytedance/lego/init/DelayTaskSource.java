package com.bytedance.lego.init;

import com.bytedance.lego.init.model.DelayTask;
import java.util.List;

/** Stand-in for the lego init scheduler SDK: a generated source of delay tasks. */
public interface DelayTaskSource {
    void collect(List<DelayTask> into);
}
