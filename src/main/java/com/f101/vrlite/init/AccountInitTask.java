package com.f101.vrlite.init;

import com.bytedance.lego.init.model.IInitTask;
import com.f101.vrlite.common.account.AccountManager;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

public final class AccountInitTask extends IInitTask {

  @Override
  public void run() {
    // Initializes the shared account manager with the application; the second
    // argument is passed as null.
    AccountManager.init$default(AccountManager.Companion.getInstance(), AppContextLocator.getAppContext().getApplication(), null, 2, null);
  }
}
