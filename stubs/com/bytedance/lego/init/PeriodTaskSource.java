package com.bytedance.lego.init;

import com.bytedance.lego.init.model.PeriodTask;
import java.util.List;

/** Stand-in for the lego init scheduler SDK: a generated source of period tasks. */
public interface PeriodTaskSource {
    void collect(List<PeriodTask> into);
}
