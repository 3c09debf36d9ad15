/*
 * Inflates a layout resource into a View with the parent ViewGroup's context. Passing the parent
 * with attachToRoot false gives the view the parent's layout params but does not add it, so the
 * caller must attach it.
 */
package com.chad.library.adapter.base.g;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * 获取 itemView  <br></>
 */
public final class a_2 {

    public static final View getItemView(ViewGroup $this$getItemView, int layoutResId) {
        Intrinsics.checkParameterIsNotNull($this$getItemView, "$this$getItemView");
        View itemView = LayoutInflater.from($this$getItemView.getContext()).inflate(layoutResId, $this$getItemView, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(this…layoutResId, this, false)");
        return itemView;
    }
}
