/*
 * Opens feedback for an activity, naming the page it comes from and the related project.
 */
package com.f101.vrlite.biz.center.api.recovery;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.news.common.service.manager.IService;
import com.f101.vrlite.biz.center.api.recovery.model.FeedbackPage;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

public interface IVRRecoveryService extends IService {
    /**
     * The parameter named fragmentManager is a FragmentActivity, not a fragment manager.
     */
    public void openFeedback(FragmentActivity fragmentManager, FeedbackPage page, Project project);
}
