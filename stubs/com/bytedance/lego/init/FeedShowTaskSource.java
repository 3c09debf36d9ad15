package com.bytedance.lego.init;

import com.bytedance.lego.init.model.FeedShowTask;
import java.util.List;

/** Stand-in for the lego init scheduler SDK: a generated source of feed-show tasks. */
public interface FeedShowTaskSource {
    void collect(List<FeedShowTask> into);
}
