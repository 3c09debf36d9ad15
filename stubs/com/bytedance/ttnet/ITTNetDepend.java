/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the app supplies to TTNet (stand-in name: com.bytedance.ttnet.e_2). Member names are the
 * SDK's short ones: a() context; a(ctx,key,int)/a(ctx,key,String) provider reads; a(ctx,map)
 * provider writes; a(ctx,json) api monitor record; d() config servers; j() app id; k() host map.
 */
public interface ITTNetDepend {
    int a(Context context, String key, int defaultValue);

    Context a();

    String a(Context context, String key, String defaultValue);

    void a(Context context, String key, String value, JSONObject jsonObject);

    void a(Context context, Map<String, ?> map);

    void a(Context context, JSONObject jsonObject);

    void a(String value);

    void a(String key, JSONObject jsonObject);

    boolean b();

    boolean c();

    String[] d();

    String e();

    String f();

    String g();

    void h();

    ArrayList<String> i();

    int j();

    Map<String, String> k();
}
