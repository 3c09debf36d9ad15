/*
 * Full-width error popup built on a FloatingErrorView. bindContent takes a ContentInfo, fills a
 * required label row, shows or hides a second row, and shows a blue action button only when an
 * action is given; tapping that button closes the popup only if the action's EnabledChecker allows
 * it, while the close icon closes it directly. The content's message is not displayed but kept for
 * getMessage.
 */
package com.f101.vrlite.biz.capture.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.f101.vrlite.base.uicomponents.button.ViewExtensionsKt;
import com.f101.vrlite.biz.capture.R;
import com.f101.vrlite.common.core.util.ResourceUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingErrorPopup extends PopupWindow {
    @NonNull
    private final FloatingErrorView contentView;

    /**
     * Set by each bindContent call and read through getMessage; volatile, so a read on another
     * thread sees the latest value written.
     */
    @Nullable
    private volatile String message;

    public FloatingErrorPopup(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Mask 6 has bits 2 and 4 set, so FloatingErrorView's default-argument constructor
        // replaces attrs with null and defStyleAttr with 0; the null and 0 passed here don't
        // matter.
        final FloatingErrorView contentView = new FloatingErrorView(context, null, 0, 6, null);
        this.contentView = contentView;
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView ivClose = (ImageView) contentView.findCachedView(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "floatingErrorView.iv_close");
        ViewExtensionsKt.setDebouncedClickListener(ivClose, view -> {
            dismiss();
        });
    }

    /**
     * One row of the popup: a label, its value text, and whether that value is drawn in the
     * highlight color instead of white.
     */
    public static final class LabelInfo {
        @NonNull
        private final String label;

        @NonNull
        private final String content;

        private final boolean highlighted;

        public LabelInfo(@NonNull final String label, @NonNull final String content, final boolean highlighted) {
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(content, "content");
            this.label = label;
            this.content = content;
            this.highlighted = highlighted;
        }

        @NonNull
        public final String getLabel() {
            return label;
        }

        @NonNull
        public final String getContent() {
            return content;
        }

        public final boolean getHighlighted() {
            return highlighted;
        }
    }

    /**
     * Input to bindContent. Only firstLabel is required; a null secondLabel hides the second row,
     * a null action hides the blue button, and message is only stored. The fields have no setters,
     * so a ContentInfo doesn't change after construction.
     */
    public static final class ContentInfo {

        @NonNull
        private LabelInfo firstLabel;

        @Nullable
        private LabelInfo secondLabel; // nullable

        @Nullable
        // first element refers to blueButtonText; second element refers to blueButtonEnabledChecker
        private Pair<String, ? extends EnabledChecker> action; // nullable

        @Nullable
        private String message; // nullable

        public ContentInfo(@NonNull final LabelInfo firstLabel, @Nullable final LabelInfo secondLabel, @Nullable final Pair<String, ? extends EnabledChecker> action, @Nullable final String message) {
            super();
            Intrinsics.checkNotNullParameter(firstLabel, "firstLabel");
            this.firstLabel = firstLabel;
            this.secondLabel = secondLabel;
            this.action = action;
            this.message = message;
        }

        @NonNull
        public final LabelInfo getFirstLabel() {
            return firstLabel;
        }

        @Nullable
        public final LabelInfo getSecondLabel() {
            return secondLabel;
        }

        /**
         * The unchecked cast only narrows the wildcard: any Pair<String, ? extends EnabledChecker>
         * holds an EnabledChecker as its second value.
         */
        @Nullable
        public final Pair<String, EnabledChecker> getAction() {
            return (Pair<String, EnabledChecker>) action;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }
    }

    /**
     * Sets both texts but colors only the value: color_FE5500 when highlighted, white otherwise;
     * the label view's color is not touched.
     */
    private final void bindLabelRow(final TextView tvLabel, final TextView tvText, @NonNull final LabelInfo info) {
        tvLabel.setText(info.getLabel());
        tvText.setText(info.getContent());
        boolean highlighted = info.getHighlighted();
        int id = highlighted ? R.color.color_FE5500 : R.color.white;
        tvText.setTextColor(ResourceUtils.getColor(id));
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final void bindContent(@NonNull final ContentInfo content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Stored on every call, so a null message in new content clears the previous one.
        message = content.getMessage();

        // first row
        TextView tvFirstLabel = (TextView) this.contentView.findCachedView(R.id.tv_first_label);
        Intrinsics.checkNotNullExpressionValue(tvFirstLabel, "tv_first_label");
        TextView tvFirst = (TextView) this.contentView.findCachedView(R.id.tv_first);
        Intrinsics.checkNotNullExpressionValue(tvFirst, "tv_first");
        this.bindLabelRow(tvFirstLabel, tvFirst, content.getFirstLabel());

        // second row
        LabelInfo slabel = content.getSecondLabel();
        // The second row is shown or hidden explicitly each time, so rebinding with content that
        // lacks it hides a row left visible by an earlier call.
        if (slabel != null) {
            LinearLayout llSecond = (LinearLayout) this.contentView.findCachedView(R.id.ll_content_second);
            Intrinsics.checkNotNullExpressionValue(llSecond, "ll_content_second");
            llSecond.setVisibility(View.VISIBLE);

            TextView tvSecondLabel = (TextView) this.contentView.findCachedView(R.id.tv_second_label);
            Intrinsics.checkNotNullExpressionValue(tvSecondLabel, "tv_second_label");
            TextView tvSecond = (TextView) this.contentView.findCachedView(R.id.tv_second);
            Intrinsics.checkNotNullExpressionValue(tvSecond, "tv_second");
            LabelInfo secondInfo = content.getSecondLabel();
            // Cannot fail: the same getter returned non-null just above, and ContentInfo has no
            // setters.
            Intrinsics.checkNotNull(secondInfo);
            this.bindLabelRow(tvSecondLabel, tvSecond, secondInfo);
        } else {
            LinearLayout llSecond = (LinearLayout) this.contentView.findCachedView(R.id.ll_content_second);
            Intrinsics.checkNotNullExpressionValue(llSecond, "ll_content_second");
            llSecond.setVisibility(View.GONE);
        }

        // action
        boolean goBlue = content.getAction() != null;

        // blue button
        Button btnBlue = (Button) this.contentView.findCachedView(R.id.btn_blue);
        Intrinsics.checkNotNullExpressionValue(btnBlue, "btn_blue");
        // Visibility follows the action on each call; without an action the button is GONE and
        // takes no layout space.
        btnBlue.setVisibility(goBlue ? View.VISIBLE : View.GONE);
        if (goBlue) {
            Button btnBlueText = (Button) this.contentView.findCachedView(R.id.btn_blue);
            Pair<String, EnabledChecker> action = content.getAction();
            Intrinsics.checkNotNull(action);
            btnBlueText.setText(action.getFirst());
            Button btnBlue2 = (Button) this.contentView.findCachedView(R.id.btn_blue);
            Intrinsics.checkNotNullExpressionValue(btnBlue2, "btn_blue");
            // The action is read again at tap time and its checker asked then, so a checker whose
            // answer changes while the popup is open is honoured; while it reports not enabled,
            // taps leave the popup open.
            ViewExtensionsKt.setDebouncedClickListener(btnBlue2, view -> {
                Intrinsics.checkNotNullParameter(content, "$content");
                Intrinsics.checkNotNullParameter(this, "this$0");
                Pair<String, EnabledChecker> action2 = content.getAction();
                Intrinsics.checkNotNull(action2);
                if (action2.getSecond().isEnabled()) {
                    dismiss();
                }
            });
        }
    }
}
