// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the token configuration: refresh interval and hosts that get the token.
package com.ss.android.token;

import java.util.ArrayList;
import java.util.List;

public class TokenConfig {
    long interval;
    final List<String> hosts = new ArrayList<>();

    public TokenConfig setUpdateInterval(long intervalMs) {
        this.interval = intervalMs;
        return this;
    }

    public TokenConfig setHostList(List<String> hostList) {
        if (hostList != null) {
            hosts.addAll(hostList);
        }
        return this;
    }
}
