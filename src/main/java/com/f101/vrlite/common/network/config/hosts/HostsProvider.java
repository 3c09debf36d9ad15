package com.f101.vrlite.common.network.config.hosts;

/**
 * Hosts the account SDK talks to when AccountManager.init is given none: the app's API host.
 */
public final class HostsProvider {
    public static final HostsProvider INSTANCE = new HostsProvider();

    private HostsProvider() {
    }

    public final String[] getHosts() {
        return new String[]{"api.vrlite.example"};
    }
}
