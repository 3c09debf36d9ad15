/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

/** Result of an enqueued call (stand-in name: com.bytedance.g.e_2). */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
