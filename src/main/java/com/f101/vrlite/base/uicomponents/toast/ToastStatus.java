/*
 * Outcome of an icon toast, choosing its default icon when none is set.
 */
package com.f101.vrlite.base.uicomponents.toast;

public enum ToastStatus {

    SUCCESS,

    FAIL

}
