/*
 * Startup task that calls register on the shared upload initializer.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.upload.callback.UploadInitializer;

public final class UploadInitTask extends IInitTask {
  @Override
  public void run() {
    UploadInitializer.instance.register();
  }
}
