/*
 * Declares the two HTTP calls DefaultRequestServiceImpl makes through the network library's
 * annotation-driven service interface. The GET's map becomes the query string, and the
 * form-urlencoded POST's map becomes form fields. Both take the url path, a flag for adding common
 * parameters, a header list and an extra-info object.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.http.AddCommonParam;
import com.bytedance.rpc2.http.ExtraInfo;
import com.bytedance.rpc2.http.FieldMap;
import com.bytedance.rpc2.http.FormUrlEncoded;
import com.bytedance.rpc2.http.GET;
import com.bytedance.rpc2.http.HeaderList;
import com.bytedance.rpc2.http.POST;
import com.bytedance.rpc2.http.QueryMap;
import com.bytedance.rpc2.http.Url;

import java.util.List;
import java.util.Map;

public interface IBridgeDataNetApi {
    @GET
    Call<String> fetchGet(@Url String url, @AddCommonParam boolean needCommonParams, @HeaderList List<Header> headers, @QueryMap Map<String, String> params, @ExtraInfo Object obj);

    @FormUrlEncoded
    @POST
    Call<String> fetchPost(@Url String url, @AddCommonParam boolean needCommonParams, @HeaderList List<Header> headers, @FieldMap Map<String, String> params, @ExtraInfo Object obj);
}
