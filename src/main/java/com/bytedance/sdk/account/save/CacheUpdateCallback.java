/*
 * Database transaction that stores one LoginInfo while keeping the row count within the configured
 * limit. It records failures in the shared ErrorResult that LoginTask returns.
 */
package com.bytedance.sdk.account.save;

import com.bytedance.sdk.account.save.db.DbTransaction;
import com.bytedance.sdk.account.save.db.LoginInfoDatabase;

class CacheUpdateCallback implements DbTransaction {

	final LoginTask task;
	final LoginInfoDatabase db;
	final int type;
	final String uid;
	/**
	 * LoginTask fills this from the info's expire time, and it is used with type and uid to look
	 * up an existing row.
	 */
	final long timestamp;
	final AccountUtils.ErrorResult result;

	CacheUpdateCallback(LoginTask task, LoginInfoDatabase db, int type, String uid, long timestamp, AccountUtils.ErrorResult result) {
		this.task = task;
		this.db = db;
		this.type = type;
		this.uid = uid;
		this.timestamp = timestamp;
		this.result = result;
	}

	@Override
	public void run() {
		int count = db.getCount();
		int maxCache = CacheConfig.getMaxCache();
		// Trim the cache down to the configured size
		if (count > maxCache) {
			// Example: 12 rows with a limit of 10 deletes 2 rows and leaves count at 10.
			count -= maxCache;
			for (int i = 0; i < count; i++) {
				db.deleteOldest();
			}
			count = maxCache;
		}
		// A matching row is updated in place, so the row count does not change.
		if (db.query(type, uid, timestamp) != null) {
			boolean done = db.update(task.info);
			if (!done) {
				result.code = -1;
				result.message = "fail to update data";
			}
		} else {
			// At the limit, one more oldest row is removed to make room. With a limit of 0 or less
			// nothing is inserted and the result stays a success.
			if (count == maxCache) {
				db.deleteOldest();
				boolean done = maxCache <= 0 || db.insert(task.info);
				if (!done) {
					result.code = -2;
					result.message = "fail to insert data";
				}
			} else {
				boolean done = db.insert(task.info);
				if (!done) {
					result.code = -2;
					result.message = "fail to insert data";
				}
			}
		}
	}

	@Override
	public void cancel() {
	}
}
