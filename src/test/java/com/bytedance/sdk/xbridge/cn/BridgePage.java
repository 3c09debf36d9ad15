package com.bytedance.sdk.xbridge.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol;
import com.bytedance.sdk.xbridge.cn.convert.WebBridge;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A web view with its bridge, driven as a page would drive it (Robolectric runs no JS). */
public final class BridgePage {
    public final org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
            Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
    public final Activity activity = controller.get();
    /** Every message evaluated in the page, in order: an event from another thread can follow a reply. */
    public final List<String> scripts = new CopyOnWriteArrayList<>();
    public final WebView webView = new WebView(activity) {
        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
            super.evaluateJavascript(script, resultCallback);
        }
    };
    private static int count;
    public final WebBridge bridge = new WebBridge(activity, "container-" + (++count), webView);
    public final JsbWebProtocol protocol = new JsbWebProtocol();

    public BridgePage() {
        activity.setContentView(webView);
        bridge.registerProtocols(protocol);
    }

    /** Sends {func, params} from the page and returns the reply's {code, msg, data}. */
    public JSONObject call(String func, String params) throws Exception {
        int from = scripts.size();
        protocol.call("{\"func\":\"" + func + "\",\"__callback_id\":\"cb\",\"params\":" + params + "}");
        JSONObject last = lastMessage();
        for (String js : scripts.subList(from, scripts.size())) {
            JSONObject message = parse(js);
            if ("cb".equals(message.optString("__callback_id"))) {
                return message.getJSONObject("__params");
            }
        }
        return last.getJSONObject("__params");
    }

    /** The last message evaluated in the page (a reply or an event). */
    public JSONObject lastMessage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        return js == null ? new JSONObject() : parse(js);
    }

    public static JSONObject parse(String js) throws Exception {
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }
}
