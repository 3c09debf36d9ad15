/*
 * Fixed launcher icon resource ids; ic_launcher is used as the update config's app icon.
 */
package com.f101.vrlite.common.update;

public final class AppIconResources {

  public static final class Mipmap {
    public static final int ic_launcher;
    public static final int ic_launcher_round = 2131558403;

    static {
      ic_launcher = 2131558402;
    }
  }
}
