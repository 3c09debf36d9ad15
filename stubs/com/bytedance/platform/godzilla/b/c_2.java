// Stand-in for one of the godzilla SDK's system-fix plugins that ApmInitializer installs (the app
// names it only by this short name): a plugin Godzilla inits and starts, with nothing to fix here.
package com.bytedance.platform.godzilla.b;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

public class c_2 extends BasePlugin {

    @Override
    public String getName() {
        return getClass().getName();
    }
}
