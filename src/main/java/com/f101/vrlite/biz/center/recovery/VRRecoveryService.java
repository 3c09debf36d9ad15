/*
 * Opens the feedback dialog for a given page. It flushes the log, builds the list of data types
 * the dialog should collect, and passes that list to FeedbackDialog.Builder with the page and an
 * optional project before showing the dialog.
 */
package com.f101.vrlite.biz.center.recovery;


import androidx.fragment.app.FragmentActivity;

import com.f101.vrlite.biz.center.api.recovery.IVRRecoveryService;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackLogType;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackPage;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;
import com.f101.vrlite.biz.center.recovery.feedback.FeedbackDialog;
import com.ss.android.agilelogger.ALog;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class VRRecoveryService implements IVRRecoveryService {
    @Override
    public void openFeedback(FragmentActivity activity, FeedbackPage channel, Project project) {
        // Runs before the dialog is built, so the flush is finished before anything the dialog
        // starts.
        ALog.syncFlush();
        // DB, ALOG and USER_INFO are collected on every page; the list is mutable so the switch
        // can append to it.
        List dataCollectionType = CollectionsKt.mutableListOf(new FeedbackLogType[]{FeedbackLogType.DB, FeedbackLogType.ALOG, FeedbackLogType.USER_INFO});
        switch (channel) {
            // Only the capture page adds PROJECT, which gives four types there and three on every
            // other page.
            case CAPTURE_PAGE:
                dataCollectionType.add(FeedbackLogType.PROJECT);
                break;
            default:
                break;
        }

        FeedbackDialog.Builder builder = (new FeedbackDialog.Builder()).setFeedbackChannel(channel).setRecoveryTypes(dataCollectionType);
        // When the project is null, setProject is skipped entirely.
        if (project != null) {
            builder.setProject(project);
        }

        builder.build(activity).show();
    }
}
