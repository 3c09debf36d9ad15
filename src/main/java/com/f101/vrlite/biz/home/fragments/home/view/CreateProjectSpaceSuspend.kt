/*
 * Creates a new project space from the name the user typed and opens the capture page for it. It
 * builds a local Project stamped with the current time in seconds and reports the confirm click.
 * It then asks the store manager's space service to create the space and routes to capture with
 * the project's name, time, id and status. Finally it closes the dialog fragment.
 */
package com.f101.vrlite.biz.home.fragments.home.view

import com.bytedance.router.SmartRouter
import com.f100.android.event_trace.TraceParamsFiller
import com.f101.vrlite.base.components.eventtrace.TraceRouterKt
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStoreManager
import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.common.services.ServiceLocator

suspend fun createProjectSpaceSuspend(
    editText: String,
    fragment: CreateProjectFragment
) {
    // Whole seconds since the epoch, because integer division drops the milliseconds: 12_345 ms
    // becomes 12.
    val spaceCreateTime = System.currentTimeMillis() / 1000
    val localSpace = Project.create(spaceCreateTime, editText)
    // Tracking, space creation and the route all take the time read back from the created project,
    // so all three carry the same value.
    val spaceNewTime = localSpace.spaceCreateTime
    fragment.reportClickOptionsConfirmAddNew(editText, spaceNewTime)

    ServiceLocator.get(IVRStoreManager::class.java).spaceService.createSpace(spaceNewTime, localSpace.spaceName)

    TraceRouterKt.attachTrackParams(SmartRouter.buildRoute(fragment.requireActivity(), "vrlite://capture"),
        fragment.requireActivity() as? TraceParamsFiller, null, null)
        .withParam("space_name", localSpace.spaceName)
        .withParam("space_create_time", spaceNewTime)
        .withParam("space_id", localSpace.spaceId)
        .withParam("project_status", SpaceWorkStatus.fromValue(localSpace.projectStatus))
        .withParam("is_new_project", true)
        .open()

    // The dialog closes only after open() is called, and it closes even if the fragment's state is
    // already saved.
    fragment.dismissAllowingStateLoss()
}
