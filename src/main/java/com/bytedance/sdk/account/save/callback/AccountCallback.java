package com.bytedance.sdk.account.save.callback;

/**
 * Invoked on the main thread. Codes: -1 update failed, -2 insert failed, -6 empty info.
 */
public interface AccountCallback {
	
	/**
	 * Called when the login information has been saved.
	 */
	void onSuccess();
	
	/**
	 * Called when saving the login information failed.
	 * @param code Failure reason code
	 * @param message Failure reasons
	 */
	void onError(int code, String message);
}
