/*
 * Background task that writes a new secUid for a uid into LoginInfoDatabase. Only when that write
 * succeeds does it tell AccountStorage about the change. It then reports success or -1 to the
 * SecUidCallback on the main thread.
 */
package com.bytedance.sdk.account.save;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.sdk.account.save.callback.SecUidCallback;
import com.bytedance.sdk.account.save.db.LoginInfoDatabase;
import com.bytedance.sdk.account.save.task.AsyncTask;
import com.bytedance.sdk.account.storage.AccountStorage;

final class SecUidUpdateTask extends AsyncTask<AccountUtils.ErrorResult> {
	
	final String uid;
	final String secUid;
	final Context context;
	final SecUidCallback callback;
	
	SecUidUpdateTask(final String uid,
			final String secUid,
			final Context context,
			final SecUidCallback callback) {
		this.uid = uid;
		this.secUid = secUid;
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected AccountUtils.ErrorResult doInBackground() {
		boolean res = LoginInfoDatabase.getInstance().updateSecUid(uid, secUid);
		Logger.d("SaveService", "updateSecUid res = " + res);
		AccountUtils.ErrorResult result = null;
		if (res) {
			// AccountStorage is notified only after the database write returned true, so it never
			// hears of an update that was not stored.
			AccountStorage.getInstance(context).onSecUidUpdated(uid);
			result = new AccountUtils.ErrorResult(0, null);
		} else {
			result = new AccountUtils.ErrorResult(-1, "fail to update data");
		}
		return result;
	}

	@Override
	protected void onPostResult(AccountUtils.ErrorResult result) {
		// A null callback only skips reporting, because the database and storage updates have
		// already run by this point.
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
