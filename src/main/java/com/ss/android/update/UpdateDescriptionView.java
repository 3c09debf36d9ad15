/*
 * Shows one line of update notes by inflating the description layout into itself; the dialog adds
 * one such view per line.
 */
package com.ss.android.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateDescriptionView extends LinearLayout {

    private TextView description;

    public UpdateDescriptionView(Context context) {
        this(context, null);
    }

    public UpdateDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater
                .from(context)
                .inflate(R.layout.update_content_layout, this);

        // This has to run after inflation, because the lookup searches the children that inflation
        // just added.
        initViews();
    }

    private void initViews() {
        description = findViewById(R.id.update_check_description);
    }

    /**
     * Empty or null text leaves the layout's existing text in place rather than clearing it.
     */
    public void setDescription(String text) {
        if (!TextUtils.isEmpty(text)){
            description.setText(text);
        }
    }
}
