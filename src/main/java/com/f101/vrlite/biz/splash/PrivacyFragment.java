/*
 * Bottom-sheet dialog that asks for consent to the user agreement and privacy policy. initViews
 * makes the dialog non-cancelable, turns the consent text into two tappable white links and wires
 * the buttons. Cancel calls ActivityMonitor's finishAllActivities; agree, with the checkbox
 * ticked, saves consent in PrivacySettings, signals PrivacyLock's condition, calls
 * InitDispatcher.flushPending and then opens the home route and finishes the host activity. The
 * nested Launcher, reached through Companion, shows the sheet.
 */
package com.f101.vrlite.biz.splash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.uicomponents.button.FlatButton;
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter;
import com.f101.vrlite.base.uicomponents.widget.SlideMargin12BottomSheetFragment;
import com.f101.vrlite.biz.depend.settings.PrivacySettings;
import com.f101.vrlite.common.core.activity.ActivityMonitor;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.init.InitDispatcher;
import com.f101.vrlite.common.core.util.ResourceUtils;
import com.f101.vrlite.common.startup.task.privacy.PrivacyLock;


public final class PrivacyFragment extends SlideMargin12BottomSheetFragment {
    private static final String TAG = "PrivacyFragment";
    /**
     * Static instance through which callers reach Launcher.show.
     */
    public static final PrivacyFragment.Launcher Companion = new PrivacyFragment.Launcher((DefaultConstructorMarker) null);

    private final void initButtons() {
        ((FlatButton) this.getView().findViewById(R.id.btn_privacy_cancel)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Declining does not dismiss the sheet; it asks ActivityMonitor to finish all
                // activities instead.
                ActivityMonitor.Companion.getInstance().finishAllActivities();
            }
        });
        ((FlatButton) this.getView().findViewById(R.id.btn_privacy_agree)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An unticked box only shows a toast, and the sheet stays up because it cannot be
                // cancelled.
                if (!((CheckBox) PrivacyFragment.this.getView().findViewById(R.id.cb_privacy_agreement)).isChecked()) {
                    ToastPresenter.ToastPresenterFactory factory = ToastPresenter.FACTORY;
                    Context context = PrivacyFragment.this.requireContext();
                    Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
                    String message = resources.getString(R.string.splash_privacy_dialog_unchecked);
                    ToastPresenter.ToastPresenterFactory.createIconToast$default(factory, context, message, 0, null, null, 0, 0, 0, 60, null).show();
                } else {
                    // Consent is stored before the signal, so any waiter that reads the setting
                    // after waking sees it as agreed.
                    PrivacySettings.INSTANCE.setAgreed(true);

                    // Wake every thread waiting on the privacy condition
                    try {
                        // The signal is sent while holding the lock, and the finally releases the
                        // lock even if signalAll throws.
                        PrivacyLock.INSTANCE.getLock().lock();
                        PrivacyLock.INSTANCE.getAgreedCondition().signalAll();
                    } finally {
                        PrivacyLock.INSTANCE.getLock().unlock();
                    }

                    InitDispatcher.instance.flushPending();
                    PrivacyFragment.this.dismiss();
                    SmartRouter.buildRoute(PrivacyFragment.this.requireContext(), "vrlite://home").open();
                    // Finishing the host activity after opening home keeps it out of the back
                    // stack, so Back from home does not return to it.
                    PrivacyFragment.this.requireActivity().finish();
                }
            }
        });
        ((ImageView) this.getView().findViewById(R.id.iv_privacy_agreement)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                CheckBox checkBox = (CheckBox) PrivacyFragment.this.getView().findViewById(R.id.cb_privacy_agreement);
                CheckBox current = (CheckBox) PrivacyFragment.this.getView().findViewById(R.id.cb_privacy_agreement);
                // Both lookups return the same checkbox, so tapping the image flips its current
                // state.
                checkBox.setChecked(!current.isChecked());
            }
        });
    }

    private final SpannableStringBuilder updateTextStyle(String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int firstUserAgreementLeftIndex = content.indexOf("\u300a");
        int firstUserAgreementRightIndex = content.indexOf("\u300b") + 1;
        int lastUserAgreementLeftIndex = content.lastIndexOf("\u300a");
        int lastUserAgreementRightIndex = content.lastIndexOf("\u300b") + 1;
        ClickableSpan firstUserAgreementSpan = new UserAgreementSpan(this);
        ClickableSpan secondUserAgreementSpan = new PrivacyPolicySpan(this);
        spannableStringBuilder.setSpan(firstUserAgreementSpan, firstUserAgreementLeftIndex, firstUserAgreementRightIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(secondUserAgreementSpan, lastUserAgreementLeftIndex, lastUserAgreementRightIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Neither ClickableSpan calls super in updateDrawState, so these spans are what colour the
        // links.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_white)), firstUserAgreementLeftIndex, firstUserAgreementRightIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_white)), lastUserAgreementLeftIndex, lastUserAgreementRightIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_fragment_privacy;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // With cancelling off, Back and taps outside cannot dismiss the sheet; the user has to
            // press one of the buttons.
            dialog.setCancelable(false);
        }

        TextView textView = (TextView) this.getView().findViewById(R.id.tv_privacy_content);
        Resources resources = AppContextLocator.getAppContext().getApplication().getResources();
        String content = resources.getString(R.string.splash_privacy_dialog_content);
        SpannableStringBuilder spannableStringBuilder = this.updateTextStyle(content);
        textView.setText(spannableStringBuilder);
        ((TextView) this.getView().findViewById(R.id.tv_privacy_content)).setMovementMethod(LinkMovementMethod.getInstance());
        this.initButtons();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call adds a new instance under the tag PrivacyFragment.class.getName().
         */
        public final void show(FragmentActivity activity) {
            (new PrivacyFragment()).show(activity.getSupportFragmentManager(), PrivacyFragment.class.getName());
        }
    }
}
