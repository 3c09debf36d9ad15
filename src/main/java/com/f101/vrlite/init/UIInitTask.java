/*
 * Startup task that initializes Fresco image loading and then registers an
 * ActivityLifecycleObserver on the application, which it takes from the app context locator.
 */
package com.f101.vrlite.init;


import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.base.components.lifecycle.ActivityLifecycleObserver;
import com.f101.vrlite.base.uicomponents.fresco.FrescoInitializer;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

public final class UIInitTask extends IInitTask {

  @Override
  public void run() {
    FrescoInitializer.initialize(AppContextLocator.getAppContext().getApplication());
    AppContextLocator.getAppContext().getApplication()
        .registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
  }
}
