/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.http.AddCommonParam;
import com.bytedance.rpc2.http.Body;
import com.bytedance.rpc2.http.ExtraInfo;
import com.bytedance.rpc2.http.Field;
import com.bytedance.rpc2.http.FieldMap;
import com.bytedance.rpc2.http.FormUrlEncoded;
import com.bytedance.rpc2.http.GET;
import com.bytedance.rpc2.http.HeaderList;
import com.bytedance.rpc2.http.Headers;
import com.bytedance.rpc2.http.MaxLength;
import com.bytedance.rpc2.http.POST;
import com.bytedance.rpc2.http.Path;
import com.bytedance.rpc2.http.Query;
import com.bytedance.rpc2.http.QueryMap;
import com.bytedance.rpc2.http.Streaming;
import com.bytedance.rpc2.http.Url;
import com.bytedance.rpc2.mime.TypedByteArray;
import com.bytedance.rpc2.mime.TypedOutput;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** Reads a service method's annotations once and builds a client Request from each call's arguments. */
final class RequestFactory {
    static volatile CommonParamsHook commonParamsHook;

    final Retrofit retrofit;
    final Method method;
    final int priority;
    final boolean direct;
    final boolean streaming;
    final boolean skipCallbackExecutor;
    private final RequestMetrics metrics;
    private final String httpMethod;
    private final String relativeUrl;
    private final boolean formEncoded;
    private final List<Header> fixedHeaders = new ArrayList<>();
    private final Annotation[] paramAnnotations;
    private final Type[] paramTypes;
    private final Annotation[] methodAnnotations;

    private RequestFactory(Retrofit retrofit, Method method, RequestMetrics metrics) {
        this.retrofit = retrofit;
        this.method = method;
        this.metrics = metrics;
        this.priority = 0;
        this.direct = false;
        methodAnnotations = method.getAnnotations();
        String verb = null;
        String path = null;
        boolean form = false;
        boolean stream = false;
        for (Annotation a : methodAnnotations) {
            if (a instanceof GET) {
                verb = "GET";
                path = ((GET) a).value();
            } else if (a instanceof POST) {
                verb = "POST";
                path = ((POST) a).value();
            } else if (a instanceof FormUrlEncoded) {
                form = true;
            } else if (a instanceof Streaming) {
                stream = true;
            } else if (a instanceof Headers) {
                for (String line : ((Headers) a).value()) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) {
                        throw Utils.methodError(method, "@Headers value must be in the form \"Name: Value\". Found: \"%s\"", line);
                    }
                    fixedHeaders.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        }
        if (verb == null) {
            throw Utils.methodError(method, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
        if (form && !"POST".equals(verb)) {
            throw Utils.methodError(method, "FormUrlEncoded can only be specified on HTTP methods with request body (e.g., @POST).");
        }
        httpMethod = verb;
        relativeUrl = path;
        formEncoded = form;
        streaming = stream;
        skipCallbackExecutor = Utils.isAnnotationPresent(methodAnnotations, SkipCallbackExecutor.class);
        Annotation[][] all = method.getParameterAnnotations();
        paramTypes = method.getGenericParameterTypes();
        paramAnnotations = new Annotation[all.length];
        for (int i = 0; i < all.length; i++) {
            for (Annotation a : all[i]) {
                if (a.annotationType().getPackage() == GET.class.getPackage()) {
                    paramAnnotations[i] = a;
                }
            }
            if (paramAnnotations[i] == null) {
                throw Utils.methodError(method, "No annotation found on parameter #%d.", i + 1);
            }
        }
    }

    static RequestFactory create(Retrofit retrofit, Method method, RequestMetrics metrics) {
        return new RequestFactory(retrofit, method, metrics);
    }

    RequestMetrics getMetrics() {
        return metrics;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    static String resolve(String baseUrl, String url) {
        if (url == null || url.isEmpty()) {
            return baseUrl;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = baseUrl == null ? "" : baseUrl;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (url.startsWith("/") ? url : "/" + url);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Request toRequest(ResponseListener listener, Object[] args) throws java.io.IOException {
        String url = relativeUrl;
        boolean addCommonParams = true;
        List<String[]> queries = new ArrayList<>();
        List<String[]> fields = new ArrayList<>();
        Request.Builder builder = new Request.Builder().headers(fixedHeaders);
        TypedOutput body = null;
        int count = args == null ? 0 : args.length;
        for (int i = 0; i < count; i++) {
            Annotation a = paramAnnotations[i];
            Object value = args[i];
            if (a instanceof Url) {
                url = value == null ? null : String.valueOf(value);
            } else if (a instanceof Path) {
                String v = value == null ? "" : String.valueOf(value);
                url = url.replace("{" + ((Path) a).value() + "}", ((Path) a).encode() ? enc(v) : v);
            } else if (a instanceof Query) {
                if (value != null) {
                    queries.add(new String[]{((Query) a).value(), String.valueOf(value)});
                }
            } else if (a instanceof QueryMap || a instanceof FieldMap) {
                if (value != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            (a instanceof QueryMap ? queries : fields).add(new String[]{String.valueOf(e.getKey()), String.valueOf(e.getValue())});
                        }
                    }
                }
            } else if (a instanceof Field) {
                if (value != null) {
                    fields.add(new String[]{((Field) a).value(), String.valueOf(value)});
                }
            } else if (a instanceof com.bytedance.rpc2.http.Header) {
                if (value != null) {
                    builder.addHeader(((com.bytedance.rpc2.http.Header) a).value(), String.valueOf(value));
                }
            } else if (a instanceof HeaderList) {
                if (value != null) {
                    for (Header h : (List<Header>) value) {
                        builder.addHeader(h.getName(), h.getValue());
                    }
                }
            } else if (a instanceof Body) {
                if (value == null) {
                    throw Utils.methodError(method, "Body parameter value must not be null.");
                }
                body = ((Converter<Object, TypedOutput>) retrofit.requestBodyConverter(paramTypes[i],
                        method.getParameterAnnotations()[i], methodAnnotations)).convert(value);
            } else if (a instanceof AddCommonParam) {
                addCommonParams = Boolean.TRUE.equals(value);
            } else if (a instanceof MaxLength) {
                int ms = value instanceof Number ? ((Number) value).intValue() : -1;
                builder.maxLength(ms);
                if (ms > 0) {
                    builder.timeoutMs(ms);
                }
            } else if (a instanceof ExtraInfo) {
                builder.extraInfo(value);
            }
        }
        String full = resolve(retrofit.baseUrl(), url);
        HttpUrl parsed = HttpUrl.parse(full);
        if (parsed == null) {
            throw new IllegalArgumentException("Malformed URL: " + full);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (String[] q : queries) {
            urlBuilder.addQueryParameter(q[0], q[1]);
        }
        full = urlBuilder.build().toString();
        CommonParamsHook hook = commonParamsHook;
        if (addCommonParams && hook != null) {
            full = hook.addCommonParams(full, true);
        }
        if (formEncoded) {
            StringBuilder sb = new StringBuilder();
            for (String[] f : fields) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(enc(f[0])).append('=').append(enc(f[1]));
            }
            body = new TypedByteArray("application/x-www-form-urlencoded; charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        if ("POST".equals(httpMethod) && body == null) {
            body = new TypedByteArray("application/octet-stream", new byte[0]);
        }
        return builder.url(full).method(httpMethod, body).build();
    }
}
