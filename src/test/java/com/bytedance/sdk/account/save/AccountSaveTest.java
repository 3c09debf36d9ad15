/*
 * Tests the account save path. A helper records a login state and builds a LoginInfo from a
 * UserInfo. That LoginInfo is saved through AccountUtils with callbacks that append a string to a
 * shared list. The cache limit is set through LoginCacheSettings before saving, so trimming can be
 * checked in LoginInfoDatabase. Each test polls the result list while idling the main looper
 * before it asserts.
 */
package com.bytedance.sdk.account.save;

import static org.junit.Assert.*;

import android.os.Looper;

import com.bytedance.sdk.account.save.callback.AccountCallback;
import com.bytedance.sdk.account.save.callback.SecUidCallback;
import com.bytedance.sdk.account.save.db.LoginInfoDatabase;
import com.bytedance.sdk.account.save.model.LoginInfo;
import com.bytedance.sdk.account.social.config.LoginCacheSettings;
import com.bytedance.sdk.account.social.manager.SettingsManager;
import com.bytedance.sdk.account.user.UserInfo;
import com.bytedance.sdk.social.ProviderRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountSaveTest {
    /**
     * Holds callback results in arrival order, across every call in a test. A copy-on-write list
     * lets a callback on another thread append while the test reads.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    /**
     * Polls up to 500 times with a 10 ms sleep, about 5 s in all, and idles the main looper each
     * round so callbacks posted there run. It stops early once n results are in, then fails unless
     * the count is exactly n.
     */
    private void awaitResults(int n) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < n; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, results.size());
    }

    private LoginInfo login(String mobile, long uid) throws Exception {
        AccountUtils.setLoginState(1, null);
        // The sec uid and screen name come from the uid: uid 2 gives "sec2" and "user2".
        return AccountUtils.buildUserInfo(new UserInfo(uid, "sec" + uid, mobile, 86, null,
                new JSONObject().put("screen_name", "user" + uid)));
    }

    @Test
    public void loginInfoIsCachedTrimmedAndSecUidUpdated() throws Exception {
        AccountCallback save = new AccountCallback() {
            public void onSuccess() { results.add("saved"); }
            public void onError(int code, String message) { results.add("error " + code); }
        };
        LoginInfo info = login("13800000001", 1L);
        assertEquals("13800000001", info.getAccount());
        assertEquals(Integer.valueOf(86), info.getCountryCode());
        assertNull(AccountUtils.buildUserInfo(null)); // no pending login state

        // With max_cache 1, saving two logins leaves only the later one, so the count is 1 and
        // only the second mobile number is found.
        SettingsManager.obtain(LoginCacheSettings.class).updateConfig(new JSONObject().put("max_cache", 1));
        AccountUtils.saveLoginInfo(info, save);
        AccountUtils.saveLoginInfo(login("13800000002", 2L), save);
        // A null LoginInfo still reaches the callback and is expected to fail with -6, which makes
        // three results to await.
        AccountUtils.saveLoginInfo(null, save);
        awaitResults(3);
        assertEquals(List.of("saved", "saved", "error -6"), results);
        assertEquals(1, LoginInfoDatabase.getInstance().getCount());
        assertNotNull(LoginInfoDatabase.getInstance().query(1, "13800000002", 0));

        SecUidCallback secUid = new SecUidCallback() {
            public void onSuccess() { results.add("sec ok"); }
            public void onError(int code, String message) { results.add("sec " + code); }
        };
        // Uid "2" is still cached and gets its sec uid replaced. Uid "1" was trimmed out by the
        // limit of 1, so its update is expected to fail with -1.
        AccountUtils.saveSecUid(RuntimeEnvironment.getApplication(), "2", "newSec", secUid);
        AccountUtils.saveSecUid(RuntimeEnvironment.getApplication(), "1", "gone", secUid);
        awaitResults(5);
        // Entries 0 to 2 came from the three saves, so the two sec-uid answers are entries 3 and
        // 4.
        assertEquals(List.of("sec ok", "sec -1"), results.subList(3, 5));
        assertEquals("newSec", LoginInfoDatabase.getInstance().query(1, "13800000002", 0).getSecUid());
    }

    @Test
    public void aCacheLimitOfZeroKeepsNoLoginInfo() throws Exception {
        // A limit of 0 still reports success to the callback but leaves the table empty.
        SettingsManager.obtain(LoginCacheSettings.class).updateConfig(new JSONObject().put("max_cache", 0));
        AccountUtils.saveLoginInfo(login("13800000003", 3L), new AccountCallback() {
            public void onSuccess() { results.add("saved"); }
            public void onError(int code, String message) { results.add("error " + code); }
        });
        awaitResults(1);
        assertEquals(List.of("saved"), results);
        assertEquals(0, LoginInfoDatabase.getInstance().getCount());
    }

    @Test
    public void socialRegistryKnowsConfiguredProviders() {
        assertNotNull(ProviderRegistry.providers.get("google"));
        assertNull(ProviderRegistry.providers.get("weibo"));
    }
}
