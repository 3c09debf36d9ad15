// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the base of the app's captcha verifier.
package com.ss.android.account.captcha;

public abstract class AbsCaptchaVerifier implements ICaptchaVerifier {
}
