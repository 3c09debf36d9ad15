// Stands for the IES web view monitor SDK's helper interface and its config (no registry serves
// it): which web view classes are watched, for which app, and where reports go.
package com.bytedance.android.monitor.webview;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface ITTLiveWebViewMonitorHelper {
    Config createConfig();

    void initConfig(Config config);

    class Config {
        final Set<String> webViewClasses = new HashSet<>();
        MonitorAppSetting appSetting;
        boolean monitorEnabled;
        boolean injectJsEnabled;
        MonitorReporter reporter;

        public Config setWebViewClasses(String[] classNames) {
            webViewClasses.addAll(Arrays.asList(classNames));
            return this;
        }

        public Config setAppSetting(MonitorAppSetting setting) {
            this.appSetting = setting;
            return this;
        }

        public Config setMonitorEnabled(boolean enabled) {
            this.monitorEnabled = enabled;
            return this;
        }

        public Config setInjectJsEnabled(boolean enabled) {
            this.injectJsEnabled = enabled;
            return this;
        }

        public Config setReporter(MonitorReporter reporter) {
            this.reporter = reporter;
            return this;
        }
    }
}
