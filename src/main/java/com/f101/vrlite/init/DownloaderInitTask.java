package com.f101.vrlite.init;

import com.bytedance.lego.init.a.h_2;
import com.f101.vrlite.common.download.DownloadMonitor;

public final class DownloaderInitTask extends h_2 {

  @Override
  public void run() {
    // start() is called before init() here, the reverse of the order in CommonMonitorInitTask.
    DownloadMonitor.INSTANCE.start();
    DownloadMonitor.INSTANCE.init();
  }
}
