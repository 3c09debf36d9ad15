/*
 * Declares the one call the web SDK's network hook uses: a GET to a URL given on each call, whose
 * body comes back as a TypedInput stream for ResponseCallback to read.
 */
package com.f101.vrlite.common.h5;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.http.AddCommonParam;
import com.bytedance.rpc2.http.GET;
import com.bytedance.rpc2.http.HeaderList;
import com.bytedance.rpc2.http.MaxLength;
import com.bytedance.rpc2.http.Streaming;
import com.bytedance.rpc2.http.Url;
import com.bytedance.rpc2.mime.TypedInput;

import java.util.List;

public interface ICommonApi {
    @Streaming
    @GET
    Call<TypedInput> getStreaming(@MaxLength int timeout, @Url String url, @HeaderList List<Header> headers,
            @AddCommonParam boolean noRetry);
}
