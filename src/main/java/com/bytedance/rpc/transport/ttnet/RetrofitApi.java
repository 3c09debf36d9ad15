/*
 * Declares three HTTP calls through annotations. Each takes a full URL per call through @Url,
 * header entries through @HeaderList and an extra object through @ExtraInfo, and each is marked
 * @Streaming. They differ only in method and payload: a plain GET, a POST with a TypedOutput body,
 * and a form-encoded POST with a field map.
 */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.http.AddCommonParam;
import com.bytedance.rpc2.http.Body;
import com.bytedance.rpc2.http.ExtraInfo;
import com.bytedance.rpc2.http.FieldMap;
import com.bytedance.rpc2.http.FormUrlEncoded;
import com.bytedance.rpc2.http.GET;
import com.bytedance.rpc2.http.HeaderList;
import com.bytedance.rpc2.http.POST;
import com.bytedance.rpc2.http.QueryMap;
import com.bytedance.rpc2.http.Streaming;
import com.bytedance.rpc2.http.Url;
import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.rpc2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

/**
 * All three calls take the retry flag, URL, headers, interceptors and tag, and return Call over
 * TypedInput; only the payload differs.
 */
interface RetrofitApi {

    @Streaming
    @GET
    Call<TypedInput> get(
            @AddCommonParam boolean retry,
            @Url String url,
            @QueryMap(encode = true) Map<String, String> headers,
            @HeaderList List<Header> interceptors,
            @ExtraInfo Object tag);

    /**
     * The whole payload is the TypedOutput body. The query map here carries no encode flag, unlike
     * get.
     */
    @Streaming
    @POST
    Call<TypedInput> post(
            @AddCommonParam boolean retry,
            @Url String url,
            @QueryMap Map<String, String> headers,
            @Body TypedOutput body,
            @HeaderList List<Header> interceptors,
            @ExtraInfo Object tag);

    @Streaming
    @FormUrlEncoded
    @POST
    Call<TypedInput> form(
            @AddCommonParam boolean retry,
            @Url String url,
            @QueryMap Map<String, String> headers,
            @FieldMap(encode = true) Map<String, String> params,
            @HeaderList List<Header> interceptors,
            @ExtraInfo Object tag);
}
