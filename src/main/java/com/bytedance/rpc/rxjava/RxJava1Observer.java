/*
 * Wraps a blocking RPC call in a lazy RxJava 1 Observable. invoke stores the invoker and a copy of
 * the request whose return type is narrowed to the Observable's element type. Nothing is sent
 * until something subscribes. The subscription then runs the call on the subscribing thread and
 * emits one value followed by completion, or the error.
 */
package com.bytedance.rpc.rxjava;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.bytedance.rpc.RpcCaller;
import com.bytedance.rpc.RpcRequest;

import rx.Observable;
import rx.Subscriber;

class RxJava1Observer implements RpcCaller {

    RpcCaller.RpcInvoke mCaller;
    RpcRequest          mRequest;

    /**
     * The subscribe body reads mCaller and mRequest when it runs, not when invoke ran, so a later
     * invoke on the same instance changes what earlier Observables send.
     */
    @Override public Object invoke(RpcCaller.RpcInvoke invoke, RpcRequest request) {
        this.mCaller = invoke;
        this.mRequest = new RxJavaRequest(request);
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override public void call(Subscriber<? super Object> subscriber) {
                // This throw comes before the try, so the catch below never routes it to onError.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    throw new NetworkOnMainThreadException();
                }
                try {
                    Object data = mCaller.invoke(mRequest);
                    // A subscriber that unsubscribed while the blocking call was running receives
                    // no events, neither the value nor the error.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    subscriber.onError(e);
                }
            }
        });
        return observable;
    }
}
