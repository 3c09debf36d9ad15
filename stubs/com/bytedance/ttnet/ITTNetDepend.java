/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the app supplies to TTNet (stand-in name: com.bytedance.ttnet.e_2). Members named by what
 * the app's implementation does with them; those it leaves empty or answers with a constant keep the
 * SDK's short names (a(ctx,key,value,json), a(String), a(key,json), b() to i()).
 */
public interface ITTNetDepend {
    int getProviderInt(Context context, String key, int defaultValue);

    Context getContext();

    String getProviderString(Context context, String key, String defaultValue);

    void a(Context context, String key, String value, JSONObject jsonObject);

    void saveMapToProvider(Context context, Map<String, ?> map);

    void monitorApi(Context context, JSONObject jsonObject);

    void a(String value);

    void a(String key, JSONObject jsonObject);

    boolean b();

    boolean c();

    String[] getApiHosts();

    String e();

    String f();

    String g();

    void h();

    ArrayList<String> i();

    int getAppId();

    Map<String, String> getHostMap();
}
