/*
 * Layout kind a toast uses: text, icon, custom view or Lottie animation.
 */
package com.f101.vrlite.base.uicomponents.toast;

public enum ToastType {

    TEXTVIEW,

    IMAGEVIEW,

    CUSTOMVIEW,

    LOTTIEVIEW

}
