/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Turns a Call into the service method's return type (stand-in name of Factory: com.bytedance.g.c_2.a_2). */
public interface CallAdapter<R, T> {
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
