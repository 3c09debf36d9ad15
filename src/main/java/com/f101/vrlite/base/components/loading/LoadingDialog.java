/*
 * Modal loading dialog with a single line of text. It cannot be cancelled by back presses or
 * outside touches, and show(String) both displays it and sets the message.
 */
package com.f101.vrlite.base.components.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.f101.vrlite.base.components.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(@NotNull Context context) {
        super(context, R.style.LoadingDialogTheme);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_loading);

        View view = findViewById(R.id.tv_msg);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_msg)");
        messageView = (TextView)view;
    }

    public final void show(@Nullable String message) {
        // super.show runs onCreate the first time, so messageView is bound before it is read
        // below.
        super.show();
        TextView textView = null;
        String text = message;
        // A null message shows an empty line rather than keeping the previous text.
        if (message == null) {
            text = "";
        }
        textView = messageView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMsg");
        }
        textView.setText(text);
    }
}
