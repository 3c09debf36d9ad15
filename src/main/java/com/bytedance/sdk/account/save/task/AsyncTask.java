package com.bytedance.sdk.account.save.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a single background thread and delivers the result on the main thread.
 */
public abstract class AsyncTask<T> {

	/**
	 * A single shared thread, so all tasks run one at a time in submission order.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected abstract T doInBackground();

	final void postResult(T result) {
		// doInBackground has already returned here; onPostResult then runs on the main looper.
		mainHandler.post(new ResultPoster(this, result));
	}

	/**
	 * Executed in UI thread
	 */
	protected void onPostResult(T result) {
	}
	public final void execute() {
		executor.execute(new AsyncRunnable(this));
	}
}
