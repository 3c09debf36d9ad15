// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the API client. Codes "sent" by SMS are kept in memory per phone number (sentCode reads them,
// as the phone's inbox would); a login with the phone and its code signs the user in.
package com.bytedance.sdk.a.a;

import com.bytedance.sdk.a.a.a.a_2;
import com.bytedance.sdk.a.a.a.c_2;
import com.bytedance.sdk.a.a.a.d_2;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class e_2 {
    public static final int ERROR_MOBILE = 1003;
    public static final int ERROR_CODE = 1202;
    public static final int ERROR_NO_CODE = 1203;
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final com.bytedance.sdk.a.c.d_2 session;

    public e_2(com.bytedance.sdk.a.c.d_2 session) {
        this.session = session;
    }

    /** The last code sent to this phone, or null. */
    public static String sentCode(String phone) {
        return SENT.get(phone);
    }

    private static boolean validMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Logout. */
    public void a(String scene, Map<String, String> extra, a_2<c_2> callback) {
        session.clear();
        callback.a(new c_2(true, 0));
    }

    /** Sends an SMS code of the given type to the phone. */
    public void a(String phone, int type, com.bytedance.sdk.a.e.b.a.b_2 callback) {
        com.bytedance.sdk.a.e.a.e_2 data = new com.bytedance.sdk.a.e.a.e_2();
        data.a = type;
        if (!validMobile(phone)) {
            callback.a(new d_2<>(false, ERROR_MOBILE, "invalid mobile", data), ERROR_MOBILE);
            return;
        }
        SENT.put(phone, String.format("%04d", RANDOM.nextInt(10000)));
        callback.d(new d_2<>(true, 0, "", data));
    }

    /** Signs in with the phone and the code sent to it. */
    public void a(String phone, String code, String captcha, com.bytedance.sdk.a.e.b.a.a_2 callback) {
        com.bytedance.sdk.a.e.a.d_2 data = new com.bytedance.sdk.a.e.a.d_2();
        if (!validMobile(phone)) {
            callback.a(new d_2<>(false, ERROR_MOBILE, "invalid mobile", data), ERROR_MOBILE);
            return;
        }
        String expected = SENT.get(phone);
        if (expected == null) {
            callback.a(new d_2<>(false, ERROR_NO_CODE, "no code sent", data), ERROR_NO_CODE);
            return;
        }
        if (!expected.equals(code)) {
            callback.a(new d_2<>(false, ERROR_CODE, "wrong code", data), ERROR_CODE);
            return;
        }
        SENT.remove(phone);
        data.q = new com.bytedance.sdk.a.k.a_2(Long.parseLong(phone.substring(1)), UUID.randomUUID().toString(), phone, null);
        session.save(data.q);
        callback.d(new d_2<>(true, 0, "", data));
    }
}
