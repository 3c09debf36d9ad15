// Stand-in for the update SDK's config service, registered by the app with ServiceManager.
package com.ss.android.update;

public interface IUpdateConfig {
    UpdateConfig getUpdateConfig();
}
