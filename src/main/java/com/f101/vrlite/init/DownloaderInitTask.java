/*
 * Startup task for the download monitor; it calls start before init.
 */
package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.download.DownloadMonitor;

public final class DownloaderInitTask extends IInitTask {

  @Override
  public void run() {
    DownloadMonitor.INSTANCE.start();
    DownloadMonitor.INSTANCE.init();
  }
}
