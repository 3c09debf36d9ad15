/*
 * Shows the feedback form and reports a trace event when it opens and on each button press. On
 * submit it hands the chosen log types, the project and the typed problem time to
 * DataCollectionManager. Progress and outcome come back through FeedbackListener, which acts on
 * this dialog from the main thread. A Builder gathers the types, project and channel before build
 * creates the dialog.
 */
package com.f101.vrlite.biz.center.recovery.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.f101.vrlite.base.components.eventtrace.TraceEvent;
import com.f101.vrlite.base.uicomponents.button.FlatButton;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackPage;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.recovery.R;
import com.f101.vrlite.biz.center.recovery.collection.CollectCallback;
import com.f101.vrlite.biz.center.recovery.collection.DataCollectionManager;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackDialog extends Dialog {
    public static final Companion Companion = new Companion( (DefaultConstructorMarker) null);
    /**
     * Read inside each click handler, so the builder's values at click time are used.
     */
    private final FeedbackDialog.Builder builder;

    public FeedbackDialog(Context context, FeedbackDialog.Builder builder) {
        super(context, R.style.BaseDialogTheme);
        this.builder = builder;
        this.setContentView(R.layout.feedback_dialog);
        // The content view must be set first, because bindViews finds its views by id.
        this.bindViews();
    }

    private final void bindViews() {
        // The channel name is sent with every event; Builder sets it to NONE by default.
        TraceEvent.create("event_feedback_dialog_show")
                .putTraceParam("feedback_channel", builder.getFeedbackChannel().name())
                .report();

        ((ImageView) this.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                TraceEvent.create("event_feedback")
                        .putTraceParam("feedback_channel", builder.getFeedbackChannel().name())
                        .report();

                 // The dialog is dismissed only when isReportingEnabled returns false; otherwise
                 // the click just reports the trace event.
                 if(!DataCollectionManager.INSTANCE.isReportingEnabled()) {FeedbackDialog.this.dismiss();};
            }
        });
        ((FlatButton) this.findViewById(R.id.btn_feedback_submit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                TraceEvent.create("event_confirm_feedback")
                        .putTraceParam("feedback_channel", builder.getFeedbackChannel().name())
                        .report();

            // The map keys "project" and "timeStr" are the ones ProjectCollector and
            // UserInfoCollector read. The time is sent as raw text, so an empty field sends "".
            // The listener gets this dialog so it can dismiss it and update the submit button.
            DataCollectionManager.INSTANCE.report((List)builder.getRecoveryTypes(), MapsKt.mapOf(new Pair[]{new Pair("project", builder.getProject()), new Pair("timeStr", ((EditText)FeedbackDialog.this.findViewById(R.id.edt_problem_time)).getText().toString())}), (CollectCallback)(new FeedbackListener(FeedbackDialog.this)));
            }
        });
        ((FlatButton) this.findViewById(R.id.btn_feedback_cancel)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                TraceEvent.create("event_feedback")
                        .putTraceParam("feedback_channel", builder.getFeedbackChannel().name())
                        .report();

                // Same rule as the close icon: the dialog stays open while isReportingEnabled is
                // true.
                if (!DataCollectionManager.INSTANCE.isReportingEnabled()) {
                    FeedbackDialog.this.dismiss();
                }
            }
        });
    }

    public static final class Builder {
        /**
         * Filled by setRecoveryTypes and passed to report as it is.
         */
        private final List<FeedbackLogType> recoveryTypes = (List)(new ArrayList());
        private Project project;
        private FeedbackPage feedbackChannel;

        public final List<FeedbackLogType> getRecoveryTypes() {
            return this.recoveryTypes;
        }

        public final Project getProject() {
            return this.project;
        }

        public final FeedbackPage getFeedbackChannel() {
            return this.feedbackChannel;
        }


        public final FeedbackDialog.Builder setFeedbackChannel(FeedbackPage feedBackChannel) {
            this.feedbackChannel = feedBackChannel;
            return this;
        }

        public final FeedbackDialog.Builder setProject(Project project) {
            this.project = project;
            return this;
        }

        /**
         * Appends rather than replaces, so calls with [DB] and then [DB, ALOG] give [DB, DB,
         * ALOG].
         */
        public final FeedbackDialog.Builder setRecoveryTypes(List<? extends FeedbackLogType> list) {
            this.recoveryTypes.addAll(list);
            return this;
        }

        public final FeedbackDialog build(Context context) {
            return new FeedbackDialog(context, this);
        }

        /**
         * The channel defaults to NONE so name() has a value when setFeedbackChannel is not
         * called.
         */
        public Builder() {
            this.feedbackChannel = FeedbackPage.NONE;
        }
    }

    /**
     * Has no members of its own; it exists only as the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
