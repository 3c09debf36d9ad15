/*
 * Worker-thread body that runs doInBackground and posts its result. An exception is only printed,
 * and then onPostResult is never called.
 */
package com.bytedance.sdk.account.save.task;

class AsyncRunnable implements Runnable {
	final AsyncTask task;

	AsyncRunnable(AsyncTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.postResult(task.doInBackground());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
