// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the interceptor that sends the signed-in user's session token with each request.
package com.ss.android.account.token;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.intercept.Interceptor;
import com.ss.android.token.TokenManager;

import java.io.IOException;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException, InterruptedException {
        String token = TokenManager.getToken();
        if (token == null || token.isEmpty()) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().addHeader("X-Tt-Token", token).build());
    }
}
