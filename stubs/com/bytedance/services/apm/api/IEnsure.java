// Stand-in for the APM service API's "ensure" interface: reports an unexpected state.
package com.bytedance.services.apm.api;

public interface IEnsure {
    void ensureNotReachHere(String message);

    void ensureNotReachHere(Throwable t, String message);
}
