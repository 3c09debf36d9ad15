/*
 * Performs one upload through the HttpRequester registered for the app id and turns the reply into
 * back-off state on the owning ReportManager. Returns true only when the server answers 200 with
 * message success; every other outcome returns false.
 */
package com.bytedance.framwork.core.report;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.framwork.core.sender.ReportSenderBase;

class ReportSender extends ReportSenderBase {

    final ReportManager owner;
    final String appId;

    ReportSender(ReportManager owner, Context context, SenderDataSource dataSource, SenderPolicy policy, String appId) {
        super(context, dataSource, policy);
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    protected boolean doUpload(String url, byte[] body) {
        HttpRequester sender = ReportRegistry.getSender(appId);
        // Without a registered requester nothing is sent and no state changes.
        if (sender == null) {
            return false;
        }

        ReportResponse response = sender.post(url, body);
        // Any earlier redirect is cleared before this reply is read, so a redirect lasts only
        // while the server keeps sending it.
        owner.setRedirectHost(null);

        // A missing reply or a status of zero or below counts as a network failure: the step delay
        // grows and the policy reports paused.
        if (response == null || response.statusCode <= 0) {
            owner.nextStepInterval();
            owner.paused = true;
        } else {
            owner.paused = false;

            if (response.statusCode == 200 && response.body != null) {
                if ("success".equals(response.body.opt("message"))) {
                    owner.reset();
                    String redirect = response.body.optString("redirect");
                    long delay = response.body.optLong("delay");
                    if (!TextUtils.isEmpty(redirect)) {
                        owner.setRedirectHost(redirect);
                    }
                    if (delay > 0) {
                        owner.setServerDelay(delay);
                    }

                    return true;
                } else {
                    // Redirect and delay are applied as on success; drop data calls startReport,
                    // any other message calls stopReport, and drop all data also calls resume.
                    boolean dropData = "drop data".equals(response.body.opt("message"));
                    boolean dropAllData = "drop all data".equals(response.body.opt("message"));
                    String redirect = response.body.optString("redirect");
                    long delay = response.body.optLong("delay");
                    if (!TextUtils.isEmpty(redirect)) {
                        owner.setRedirectHost(redirect);
                    }
                    if (delay > 0) {
                        owner.setServerDelay(delay);
                    }

                    if (dropData) {
                        owner.startReport();
                    } else {
                        owner.stopReport();
                    }

                    if (dropAllData) {
                        owner.resume();
                    }
                }
            } else if (500 <= response.statusCode && response.statusCode <= 600) {
                // Reached for statuses 500 to 600 inclusive; other statuses such as 404 only clear
                // paused and the redirect.
                owner.backoffInterval();
            }
        }

        return false;
    }
}
