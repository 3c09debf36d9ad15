/*
 * Main-thread runnable that hands a background result to the task's onPostResult.
 */
package com.bytedance.sdk.account.save.task;

class ResultPoster implements Runnable {

	final AsyncTask task;
	final Object result;

	ResultPoster(AsyncTask task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		task.onPostResult(result);
	}

}
