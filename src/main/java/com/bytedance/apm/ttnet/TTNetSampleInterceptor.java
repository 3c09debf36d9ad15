/*
 * Tags outgoing rpc requests with a trace-log sampling header when the network pipeline runs in v2
 * mode and the request does not already carry one; everything else passes through unchanged.
 * intercept reads all its flags from the NetDataPipeline singleton on each call, picks a mark
 * value, and getNewRequest rebuilds the request with that header appended.
 */
package com.bytedance.apm.ttnet;

import com.bytedance.apm.data.pipeline.NetDataPipeline;
import com.bytedance.apm.util.ListUtils;
import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.intercept.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TTNetSampleInterceptor implements Interceptor {
    /**
     * Header that marks a request for sampling; requests already carrying it are left untouched.
     **/
    public static final String X_TT_TRACE_LOG = "x-tt-trace-log";

    @Override
    public Response intercept(Chain chain) throws IOException, InterruptedException {
        Request request = chain.request();
        if (ListUtils.isEmpty(request.headers(X_TT_TRACE_LOG)) && NetDataPipeline.getInstance().isNetWorkV2()) {
            String markValue;
            // The checks run in order, so a request that meets both gets "01"; "02" needs
            // getReportSLA() to equal exactly 1.
            if (NetDataPipeline.getInstance().isEnableBaseApiAll()
                    && NetDataPipeline.getInstance().isEnableHookNetSample()) {
                markValue = "01";
                return chain.proceed(getNewRequest(request, markValue));
            } else if (NetDataPipeline.getInstance().getReportSLA() == 1
                    && NetDataPipeline.getInstance().isEnableHookNetSample()) {
                markValue = "02";
                return chain.proceed(getNewRequest(request, markValue));
            }
        }
        // Reached when the header exists, v2 is off, or neither mark condition holds.
        return chain.proceed(request);
    }

    private Request getNewRequest(Request request, String markValue) {
        List<Header> currentHeader = request.getHeaders();
        // Adding to a new list leaves the original request's header list as it was.
        List<Header> headers = new ArrayList<>(currentHeader);
        Request.Builder requestBuilder = request.newBuilder();
        headers.add(new Header(X_TT_TRACE_LOG, markValue));
        return requestBuilder.headers(headers).build();
    }
}
