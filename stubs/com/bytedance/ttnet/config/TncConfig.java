// Stand-in for TTNet's parsed TNC config: local probing switches, host filter and the error/timeout
// counters that decide when the stack asks for a new config.
package com.bytedance.ttnet.config;

import java.util.Map;

public class TncConfig {
    public boolean localEnable = false;
    public boolean probeEnable = false;
    public Map<String, Integer> localHostFilter = null;
    public int reqToCnt = 10;
    public int reqToApiCnt = 10;
    public int reqToIpCnt = 3;
    public int reqErrCnt = 10;
    public int reqErrApiCnt = 10;
    public int reqErrIpCnt = 3;
    public int updateInterval = 900;
    public int updateRandomRange = 120;
    public String httpCodeBlack = "";

    @Override
    public String toString() {
        return "TncConfig{localEnable=" + localEnable + ", probeEnable=" + probeEnable
                + ", localHostFilter=" + localHostFilter + ", reqToCnt=" + reqToCnt
                + ", reqToApiCnt=" + reqToApiCnt + ", reqToIpCnt=" + reqToIpCnt
                + ", reqErrCnt=" + reqErrCnt + ", reqErrApiCnt=" + reqErrApiCnt
                + ", reqErrIpCnt=" + reqErrIpCnt + ", updateInterval=" + updateInterval
                + ", updateRandomRange=" + updateRandomRange + ", httpCodeBlack='" + httpCodeBlack + "'}";
    }
}
