// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the API client. Codes "sent" by SMS are kept in memory per phone number (sentCode reads them,
// as the phone's inbox would); a login with the phone and its code signs the user in.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;
import com.bytedance.sdk.account.impl.AccountDelegate;
import com.bytedance.sdk.account.mobile.LoginData;
import com.bytedance.sdk.account.mobile.SendCodeCallback;
import com.bytedance.sdk.account.mobile.SendCodeData;
import com.bytedance.sdk.account.mobile.SmsLoginCallback;
import com.bytedance.sdk.account.user.AccountUser;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {
    public static final int ERROR_MOBILE = 1003;
    public static final int ERROR_CODE = 1202;
    public static final int ERROR_NO_CODE = 1203;
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final AccountDelegate session;

    public AccountApi(AccountDelegate session) {
        this.session = session;
    }

    /** The last code sent to this phone, or null. */
    public static String sentCode(String phone) {
        return SENT.get(phone);
    }

    private static boolean validMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public void logout(String scene, Map<String, String> extra, ApiCallback<LogoutApiResponse> callback) {
        session.clear();
        callback.onResponse(new LogoutApiResponse(true, 0));
    }

    /** Sends an SMS code of the given type to the phone. */
    public void sendSmsCode(String phone, int type, SendCodeCallback callback) {
        SendCodeData data = new SendCodeData();
        data.type = type;
        if (!validMobile(phone)) {
            callback.onError(new ApiResponse<>(false, ERROR_MOBILE, "invalid mobile", data), ERROR_MOBILE);
            return;
        }
        SENT.put(phone, String.format("%04d", RANDOM.nextInt(10000)));
        callback.onSuccess(new ApiResponse<>(true, 0, "", data));
    }

    /** Signs in with the phone and the code sent to it. */
    public void loginWithSmsCode(String phone, String code, String captcha, SmsLoginCallback callback) {
        LoginData data = new LoginData();
        if (!validMobile(phone)) {
            callback.onError(new ApiResponse<>(false, ERROR_MOBILE, "invalid mobile", data), ERROR_MOBILE);
            return;
        }
        String expected = SENT.get(phone);
        if (expected == null) {
            callback.onError(new ApiResponse<>(false, ERROR_NO_CODE, "no code sent", data), ERROR_NO_CODE);
            return;
        }
        if (!expected.equals(code)) {
            callback.onError(new ApiResponse<>(false, ERROR_CODE, "wrong code", data), ERROR_CODE);
            return;
        }
        SENT.remove(phone);
        data.user = new AccountUser(Long.parseLong(phone.substring(1)), UUID.randomUUID().toString(), phone, null);
        session.save(data.user);
        callback.onSuccess(new ApiResponse<>(true, 0, "", data));
    }
}
