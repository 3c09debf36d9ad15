// Stand-in for the crash SDK (npth)'s common parameters that every crash report carries.
package com.bytedance.crash;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getSessionId();

    String getDeviceId();

    long getUserId();

    Map<String, Integer> getPluginInfo();

    List<String> getPatchInfo();
}
