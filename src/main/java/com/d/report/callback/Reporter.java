package com.d.report.callback;

import java.util.Map;

/**
 * 处理数据上报
 */
public interface Reporter {
    /**
     * 上报触发。
     *
     * @param params 上报参数
     */
    void report(String event, Map<String, ? extends Object> params);
}
