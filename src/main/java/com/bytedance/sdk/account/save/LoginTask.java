/*
 * Background task that writes one LoginInfo into LoginInfoDatabase through CacheUpdateCallback. It
 * then reports the resulting ErrorResult to the AccountCallback on the main thread.
 */
package com.bytedance.sdk.account.save;

import com.bytedance.sdk.account.save.callback.AccountCallback;
import com.bytedance.sdk.account.save.db.LoginInfoDatabase;
import com.bytedance.sdk.account.save.model.LoginInfo;
import com.bytedance.sdk.account.save.task.AsyncTask;

final class LoginTask extends AsyncTask<AccountUtils.ErrorResult> {
	
	final LoginInfo info;
	final AccountCallback callback;
	
	LoginTask(final LoginInfo info, final AccountCallback callback) {
		this.info = info;
		this.callback = callback;
	}

	/**
	 * Save user information to local database
	 */
	@Override
	protected AccountUtils.ErrorResult doInBackground()  {
		// A null info never touches the database and yields code -6.
		if(info == null) {
			return new AccountUtils.ErrorResult(-6, "login info is empty");
		}
		
		// Starts as success; CacheUpdateCallback overwrites the code and message when an update or
		// insert fails.
		AccountUtils.ErrorResult err = new AccountUtils.ErrorResult(0, null);
		int type = info.getType();
		String uid = info.getAccount();
		long expireTime = info.getExpireTime();
		LoginInfoDatabase cache = LoginInfoDatabase.getInstance();

		cache.runTransaction(new CacheUpdateCallback(this, cache, type, uid, expireTime, err));
		return err;
	}

	@Override
	protected void onPostResult(AccountUtils.ErrorResult result) {
		// Runs on the main thread through ResultPoster; with a null callback the result is
		// dropped.
		if (callback == null) {
			return;
		}
		
		if (result.code == 0) {
			callback.onSuccess();
		} else {
			callback.onError(result.code, result.message);
		}
	}
}
