/*
 * Builds the callback Result values used by the photo taker, each tagged with the same fixed
 * camera brand. A success carries code 0 and no message; a failure carries the given code and
 * message.
 */
package com.bravador.components.result;

import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhotoResultFactory {
    public static final Factory companion = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public final CameraCallback.Result success() {
            return new CameraCallback.Result(CameraBrand.Ricoh, true, 0, null);
        }

        public final CameraCallback.Result failure(int errCode, String errMsg) {
            return new CameraCallback.Result(CameraBrand.Ricoh, false, errCode, errMsg);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
