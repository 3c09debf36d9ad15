// Stand-in for one of the godzilla SDK's system-fix plugins that ApmInitializer installs (the app
// names it only by this short name): a plugin Godzilla inits and starts, with nothing to fix here.
package com.bytedance.platform.godzilla.b;

import com.bytedance.platform.godzilla.plugin.BasePlugin;
import android.app.Application;

public class b_2 extends BasePlugin {
    private final Application application;

    public b_2(Application application) {
        this.application = application;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }
}
