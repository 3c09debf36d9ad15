/*
 * Wraps a blocking RPC call in a lazy RxJava 2 Observable, in the same way as the RxJava 1
 * adapter. invoke records the invoker and a request narrowed to the element type. Each
 * subscription makes the call on its own thread, rejecting the Android main thread, and emits a
 * single value and completion, or the failure.
 */
package com.bytedance.rpc.rxjava;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.bytedance.rpc.RpcCaller;
import com.bytedance.rpc.RpcRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

class RxJava2Observer implements RpcCaller {

    RpcCaller.RpcInvoke mCaller;
    RpcRequest          mRequest;

    /**
     * mCaller and mRequest are read inside subscribe, so they hold whatever the most recent invoke
     * call on this instance stored.
     */
    @Override public Object invoke(RpcCaller.RpcInvoke invoke, RpcRequest request) {
        this.mCaller = invoke;
        this.mRequest = new RxJavaRequest(request);
        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override public void subscribe(ObservableEmitter<Object> emitter) {
                // Subscribing on the main thread throws here, outside the try block, so this
                // exception skips the onError path below.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    throw new NetworkOnMainThreadException();
                }
                try {
                    Object data = mCaller.invoke(mRequest);
                    // Disposal is checked only when the emitter implements Disposable. Any other
                    // emitter gets the value without the check.
                    if (emitter instanceof Disposable) {
                        Disposable disposable = (Disposable) emitter;
                        if (disposable.isDisposed()) {
                            return;
                        }
                    }
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Throwable e) {
                    // Same guard as above: a disposed subscription gets no error, so a failure
                    // that arrives after disposal is dropped.
                    if (emitter instanceof Disposable) {
                        Disposable disposable = (Disposable) emitter;
                        if (disposable.isDisposed()) {
                            return;
                        }
                    }
                    emitter.onError(e);
                }
            }
        });
        return observable;
    }
}
