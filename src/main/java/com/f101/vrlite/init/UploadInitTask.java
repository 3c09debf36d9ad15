package com.f101.vrlite.init;

import com.bytedance.lego.init.a.h_2;
import com.f101.vrlite.common.upload.callback.UploadInitializer;

public final class UploadInitTask extends h_2 {
  @Override
  public void run() {
    // Registers the upload callbacks; no application context is needed.
    UploadInitializer.INSTANCE.register();
  }
}
