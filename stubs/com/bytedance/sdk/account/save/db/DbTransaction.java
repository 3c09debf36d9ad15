// Stand-in for the account SDK's unit of work run inside one login-info database transaction.
package com.bytedance.sdk.account.save.db;

public interface DbTransaction {
    void run();

    void cancel();
}
