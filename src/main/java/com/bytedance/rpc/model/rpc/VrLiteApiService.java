/*
 * Exposes nine remote operations, each in three calling styles: a blocking call that returns the
 * response, a void call that hands the response to an RpcCallback, and a call that returns an
 * RxJava Observable. Every public static method gets a proxy of the private interface
 * VrLiteApiServiceApi from RpcService.getProxy and passes its arguments unchanged to the interface
 * method of the same name. Routing lives on the interface: each RpcOperation string pairs an HTTP
 * verb with a path, and every method declares JSON serialization and RpcParams(true). The three
 * declarations for one operation carry identical annotations, so the variants differ only in how
 * the result comes back.
 */
package com.bytedance.rpc.model.rpc;

import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.model.DelSpaceRequest;
import com.bytedance.rpc.model.DelSpaceResponse;
import com.bytedance.rpc.model.GetConfigRequest;
import com.bytedance.rpc.model.GetConfigResponse;
import com.bytedance.rpc.model.GetSpaceDetailRequest;
import com.bytedance.rpc.model.GetSpaceDetailResponse;
import com.bytedance.rpc.model.GetSpaceInfoListRequest;
import com.bytedance.rpc.model.GetSpaceInfoListResponse;
import com.bytedance.rpc.model.GetUploadAuthTokenRequest;
import com.bytedance.rpc.model.GetUploadAuthTokenResponse;
import com.bytedance.rpc.model.GetUploadAuthTokenVodRequest;
import com.bytedance.rpc.model.GetUploadAuthTokenVodResponse;
import com.bytedance.rpc.model.ReturnBusinessSideRequest;
import com.bytedance.rpc.model.ReturnBusinessSideResponse;
import com.bytedance.rpc.model.UploadSpaceRequest;
import com.bytedance.rpc.model.UploadSpaceResponse;
import com.bytedance.rpc.model.UploadVrRequest;
import com.bytedance.rpc.model.UploadVrResponse;
import com.bytedance.rpc.serialize.SerializeType;

import io.reactivex.Observable;

/**
 * Rpc服务
 */
public class VrLiteApiService {

    /***************************************阻塞调用*******************************************/

    public static DelSpaceResponse delSpaceSync(DelSpaceRequest request){
        // Fetches the proxy on every call instead of keeping it in a field, so whatever
        // RpcService.getProxy returns at call time is used. The request is forwarded as given, and
        // no null or field check happens here.
        return getApi().delSpaceSync(request);
    }

    /**
     * The interface maps this to GET /lite/config/lite_config. The response object comes straight
     * back as the return value.
     */
    public static GetConfigResponse getConfigSync(GetConfigRequest request){
        return getApi().getConfigSync(request);
    }

    /**
     * Forwards to GET /lite/space/get_space_detail. Any failure raised by the proxy propagates to
     * the caller, because nothing here catches it.
     */
    public static GetSpaceDetailResponse getSpaceDetailSync(GetSpaceDetailRequest request){
        return getApi().getSpaceDetailSync(request);
    }

    /**
     * Forwards to GET /lite/space/get_space_info_list and returns the deserialized list response
     * unchanged.
     */
    public static GetSpaceInfoListResponse getSpaceInfoListSync(GetSpaceInfoListRequest request){
        return getApi().getSpaceInfoListSync(request);
    }

    /**
     * Forwards to GET /lite/config/upload_auth_token. The vod variant below uses its own request
     * and response types and a path with a _vod suffix.
     */
    public static GetUploadAuthTokenResponse getUploadAuthTokenSync(GetUploadAuthTokenRequest request){
        return getApi().getUploadAuthTokenSync(request);
    }

    /**
     * Forwards to GET /lite/config/upload_auth_token_vod. It is kept apart from the plain token
     * call because the two declare different model types.
     */
    public static GetUploadAuthTokenVodResponse getUploadAuthTokenVodSync(GetUploadAuthTokenVodRequest request){
        return getApi().getUploadAuthTokenVodSync(request);
    }

    /**
     * Forwards to POST /lite/business/return_business_side.
     */
    public static ReturnBusinessSideResponse returnBusinessSideSync(ReturnBusinessSideRequest request){
        return getApi().returnBusinessSideSync(request);
    }

    /**
     * Forwards to POST /lite/space/upload_space.
     */
    public static UploadSpaceResponse uploadSpaceSync(UploadSpaceRequest request){
        return getApi().uploadSpaceSync(request);
    }

    /**
     * Forwards to POST /lite/vr/upload_vr, the last of the nine blocking entry points.
     */
    public static UploadVrResponse uploadVrSync(UploadVrRequest request){
        return getApi().uploadVrSync(request);
    }

    /*************************************异步调用*********************************************/

    public static void delSpaceAsync(DelSpaceRequest request, RpcCallback<DelSpaceResponse> callback){
        // Returns nothing itself; the DelSpaceResponse reaches the caller only through the
        // callback, which is passed on untouched. The proxy, not this method, decides when and on
        // which thread the callback runs.
        getApi().delSpaceAsync(request, callback);
    }

    public static void getConfigAsync(GetConfigRequest request, RpcCallback<GetConfigResponse> callback){
        // Same GET /lite/config/lite_config route as getConfigSync, with the result delivered
        // through the callback.
        getApi().getConfigAsync(request, callback);
    }

    public static void getSpaceDetailAsync(GetSpaceDetailRequest request, RpcCallback<GetSpaceDetailResponse> callback){
        // Uses the same route and serializer as getSpaceDetailSync, so both variants always hit
        // the same endpoint.
        getApi().getSpaceDetailAsync(request, callback);
    }

    public static void getSpaceInfoListAsync(GetSpaceInfoListRequest request, RpcCallback<GetSpaceInfoListResponse> callback){
        // Callback form of the get_space_info_list call.
        getApi().getSpaceInfoListAsync(request, callback);
    }

    public static void getUploadAuthTokenAsync(GetUploadAuthTokenRequest request, RpcCallback<GetUploadAuthTokenResponse> callback){
        // Callback form of the upload_auth_token call.
        getApi().getUploadAuthTokenAsync(request, callback);
    }

    public static void getUploadAuthTokenVodAsync(GetUploadAuthTokenVodRequest request, RpcCallback<GetUploadAuthTokenVodResponse> callback){
        // Callback form of the upload_auth_token_vod call.
        getApi().getUploadAuthTokenVodAsync(request, callback);
    }

    public static void returnBusinessSideAsync(ReturnBusinessSideRequest request, RpcCallback<ReturnBusinessSideResponse> callback){
        // Callback form of the return_business_side POST.
        getApi().returnBusinessSideAsync(request, callback);
    }

    public static void uploadSpaceAsync(UploadSpaceRequest request, RpcCallback<UploadSpaceResponse> callback){
        // Callback form of the upload_space POST.
        getApi().uploadSpaceAsync(request, callback);
    }

    public static void uploadVrAsync(UploadVrRequest request, RpcCallback<UploadVrResponse> callback){
        // Callback form of the upload_vr POST.
        getApi().uploadVrAsync(request, callback);
    }

    /***********************************RxJava调用*********************************************/

    public static Observable<DelSpaceResponse> delSpaceRxJava(DelSpaceRequest request){
        // Returns the Observable produced by the proxy as is. No scheduler or operator is added
        // here, so threading and subscription are left to the caller.
        return getApi().delSpaceRxJava(request);
    }

    public static Observable<GetConfigResponse> getConfigRxJava(GetConfigRequest request){
        // RxJava form of the lite_config GET; it emits GetConfigResponse.
        return getApi().getConfigRxJava(request);
    }

    public static Observable<GetSpaceDetailResponse> getSpaceDetailRxJava(GetSpaceDetailRequest request){
        // RxJava form of the get_space_detail GET.
        return getApi().getSpaceDetailRxJava(request);
    }

    public static Observable<GetSpaceInfoListResponse> getSpaceInfoListRxJava(GetSpaceInfoListRequest request){
        // RxJava form of the get_space_info_list GET.
        return getApi().getSpaceInfoListRxJava(request);
    }

    public static Observable<GetUploadAuthTokenResponse> getUploadAuthTokenRxJava(GetUploadAuthTokenRequest request){
        // RxJava form of the upload_auth_token GET.
        return getApi().getUploadAuthTokenRxJava(request);
    }

    public static Observable<GetUploadAuthTokenVodResponse> getUploadAuthTokenVodRxJava(GetUploadAuthTokenVodRequest request){
        // RxJava form of the upload_auth_token_vod GET.
        return getApi().getUploadAuthTokenVodRxJava(request);
    }

    public static Observable<ReturnBusinessSideResponse> returnBusinessSideRxJava(ReturnBusinessSideRequest request){
        // RxJava form of the return_business_side POST.
        return getApi().returnBusinessSideRxJava(request);
    }

    public static Observable<UploadSpaceResponse> uploadSpaceRxJava(UploadSpaceRequest request){
        // RxJava form of the upload_space POST.
        return getApi().uploadSpaceRxJava(request);
    }

    public static Observable<UploadVrResponse> uploadVrRxJava(UploadVrRequest request){
        // RxJava form of the upload_vr POST.
        return getApi().uploadVrRxJava(request);
    }


    /******************************内部处理代码*************************************/

    private static VrLiteApiServiceApi getApi(){
        // The single point where all 27 facade methods obtain their target, so changing how the
        // proxy is acquired changes every operation at once.
        return RpcService.getProxy(VrLiteApiServiceApi.class);
    }

    public static Class<?> getApiClass(){
        // Hands out the Class object of the private interface, which code outside this class
        // cannot name directly. It is the same class that getApi asks RpcService to proxy.
        return VrLiteApiServiceApi.class;
    }

    /**
     * Declares the remote contract that RpcService turns into a proxy. Each method name must match
     * the call in the matching facade method. Adding an endpoint means adding three declarations
     * with identical annotations plus three facade methods; otherwise the blocking, callback and
     * RxJava forms would diverge.
     */
    private interface VrLiteApiServiceApi {

        // Reference to the serializer type class used by the annotations below
        Class clazz = SerializeType.class;

        /*******************阻塞调用*********************/
        @RpcOperation("$POST /lite/space/del_space")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        DelSpaceResponse delSpaceSync(DelSpaceRequest request);

        /**
         * The HTTP verb sits inside the operation string, after the dollar sign and before the
         * path. Here it is GET, while del_space above uses POST; serializer and RpcParams are the
         * same.
         */
        @RpcOperation("$GET /lite/config/lite_config")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        GetConfigResponse getConfigSync(GetConfigRequest request);

        @RpcOperation("$GET /lite/space/get_space_detail")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        GetSpaceDetailResponse getSpaceDetailSync(GetSpaceDetailRequest request);

        @RpcOperation("$GET /lite/space/get_space_info_list")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        GetSpaceInfoListResponse getSpaceInfoListSync(GetSpaceInfoListRequest request);

        /**
         * Shares the /lite/config prefix with lite_config and upload_auth_token_vod.
         */
        @RpcOperation("$GET /lite/config/upload_auth_token")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        GetUploadAuthTokenResponse getUploadAuthTokenSync(GetUploadAuthTokenRequest request);

        @RpcOperation("$GET /lite/config/upload_auth_token_vod")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        GetUploadAuthTokenVodResponse getUploadAuthTokenVodSync(GetUploadAuthTokenVodRequest request);

        /**
         * Route for returnBusinessSideSync. Its RxJava and callback twins further down must carry
         * the same annotations.
         */
        @RpcOperation("$POST /lite/business/return_business_side")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        ReturnBusinessSideResponse returnBusinessSideSync(ReturnBusinessSideRequest request);

        @RpcOperation("$POST /lite/space/upload_space")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        UploadSpaceResponse uploadSpaceSync(UploadSpaceRequest request);

        @RpcOperation("$POST /lite/vr/upload_vr")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        UploadVrResponse uploadVrSync(UploadVrRequest request);

        /******************异步调用**********************/

        @RpcOperation("$POST /lite/space/del_space")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void delSpaceAsync(DelSpaceRequest request, RpcCallback<DelSpaceResponse> callback);

        /**
         * Async declarations take the callback as a second parameter and return void. The route
         * must stay identical to getConfigSync above.
         */
        @RpcOperation("$GET /lite/config/lite_config")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void getConfigAsync(GetConfigRequest request, RpcCallback<GetConfigResponse> callback);

        @RpcOperation("$GET /lite/space/get_space_detail")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void getSpaceDetailAsync(GetSpaceDetailRequest request, RpcCallback<GetSpaceDetailResponse> callback);

        @RpcOperation("$GET /lite/space/get_space_info_list")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void getSpaceInfoListAsync(GetSpaceInfoListRequest request, RpcCallback<GetSpaceInfoListResponse> callback);

        @RpcOperation("$GET /lite/config/upload_auth_token")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void getUploadAuthTokenAsync(GetUploadAuthTokenRequest request, RpcCallback<GetUploadAuthTokenResponse> callback);

        @RpcOperation("$GET /lite/config/upload_auth_token_vod")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void getUploadAuthTokenVodAsync(GetUploadAuthTokenVodRequest request, RpcCallback<GetUploadAuthTokenVodResponse> callback);

        @RpcOperation("$POST /lite/business/return_business_side")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void returnBusinessSideAsync(ReturnBusinessSideRequest request, RpcCallback<ReturnBusinessSideResponse> callback);

        @RpcOperation("$POST /lite/space/upload_space")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void uploadSpaceAsync(UploadSpaceRequest request, RpcCallback<UploadSpaceResponse> callback);

        /**
         * Last callback declaration; it mirrors uploadVrSync's annotations exactly.
         */
        @RpcOperation("$POST /lite/vr/upload_vr")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        void uploadVrAsync(UploadVrRequest request, RpcCallback<UploadVrResponse> callback);

        /****************RxJava调用**********************/

        @RpcOperation("$POST /lite/space/del_space")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<DelSpaceResponse> delSpaceRxJava(DelSpaceRequest request);

        /**
         * RxJava declarations return Observable of the response type. The annotations must match
         * the sync and async twins for the same operation.
         */
        @RpcOperation("$GET /lite/config/lite_config")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<GetConfigResponse> getConfigRxJava(GetConfigRequest request);

        @RpcOperation("$GET /lite/space/get_space_detail")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<GetSpaceDetailResponse> getSpaceDetailRxJava(GetSpaceDetailRequest request);

        @RpcOperation("$GET /lite/space/get_space_info_list")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<GetSpaceInfoListResponse> getSpaceInfoListRxJava(GetSpaceInfoListRequest request);

        @RpcOperation("$GET /lite/config/upload_auth_token")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<GetUploadAuthTokenResponse> getUploadAuthTokenRxJava(GetUploadAuthTokenRequest request);

        @RpcOperation("$GET /lite/config/upload_auth_token_vod")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<GetUploadAuthTokenVodResponse> getUploadAuthTokenVodRxJava(GetUploadAuthTokenVodRequest request);

        @RpcOperation("$POST /lite/business/return_business_side")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<ReturnBusinessSideResponse> returnBusinessSideRxJava(ReturnBusinessSideRequest request);

        @RpcOperation("$POST /lite/space/upload_space")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<UploadSpaceResponse> uploadSpaceRxJava(UploadSpaceRequest request);

        /**
         * Closes the third copy of the nine operations. Every endpoint now exists once in each of
         * the three calling styles.
         */
        @RpcOperation("$POST /lite/vr/upload_vr")
        @RpcSerializer(SerializeType.JSON)
        @RpcParams(true)
        Observable<UploadVrResponse> uploadVrRxJava(UploadVrRequest request);

    }
}
