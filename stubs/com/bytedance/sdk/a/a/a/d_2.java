// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// a response that carries data of type T in k.
package com.bytedance.sdk.a.a.a;

public class d_2<T> extends b_2 {
    public T k;

    public d_2(boolean success, int error, String message, T data) {
        this.c = success;
        this.e = error;
        this.g = message;
        this.k = data;
    }
}
