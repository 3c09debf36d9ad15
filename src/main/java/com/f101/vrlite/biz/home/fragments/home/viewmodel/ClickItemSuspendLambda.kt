/*
 * Turns a tap on a home space into an action chosen by its project status: an alert for states
 * that cannot be opened, the capture page for uploading or locally resumable work, or the VR
 * preview route for resolved and published spaces. The preview path refreshes the space from the
 * repository, asks the view model whether the project is editable and builds a capture bundle
 * before routing. Statuses not listed fall to else and do nothing.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel

import android.content.Context
import com.bytedance.router.SmartRouter
import com.f101.vrlite.base.uicomponents.dialog.AlertDialog
import com.f101.vrlite.biz.center.api.vrstoremanager.api.IVRStorePlugin
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean
import com.f101.vrlite.biz.home.awaitJava
import com.f101.vrlite.common.services.ServiceLocator
import com.ss.android.agilelogger.ALog
import java.io.Serializable

typealias ClickItemSuspendLambda = suspend (space: SpaceInfoBean, context: Context, viewModel: HomeTabViewModel, position: Int, rowIndex: Int) -> Unit

val clickItem: ClickItemSuspendLambda =
        ClickItemSuspendLambda@{ space: SpaceInfoBean, context: Context, viewModel: HomeTabViewModel, position: Int, rowIndex: Int ->
            when (space.projectStatus) {
                // Idle and illegal states only show the status error alert.
                SpaceWorkStatus.IDLE,
                SpaceWorkStatus.ILLEGAL_STATE -> {
                    AlertDialog.create(context, SpaceStatusErrorAlert.INSTANCE).show()
                }

                // Uploading spaces open the capture page without the local-project check that the
                // failed states get.
                SpaceWorkStatus.UPLOADING -> {
                    viewModel.jumpToCapturePage(space, position, rowIndex)
                }

                SpaceWorkStatus.SHOOTING,
                SpaceWorkStatus.UPLOAD_FAILED,
                SpaceWorkStatus.RESOLVED_FAILED -> {
                    // Local projects resume capture; any other is only offered deleting the space.
                    if (ServiceLocator.get(IVRStorePlugin::class.java).userDataService.isLocalProject(
                            space.spaceCreateTime,
                            space.spaceId)
                    ) {
                        viewModel.jumpToCapturePage(space, position, rowIndex)
                    } else {
                        AlertDialog.create(context, DeleteSpaceAlert(viewModel, space)).show()
                    }
                }
                // While resolving, only a processing notice is shown.
                SpaceWorkStatus.RESOLVING -> {
                    AlertDialog.create(context, SpaceProcessingAlert.INSTANCE).show()
                }
                SpaceWorkStatus.RESOLVED_SUCCESS,
                SpaceWorkStatus.PUBLISHED -> {

                    // Every later step uses this refreshed bean rather than the tapped one; a null
                    // result throws, ending the lambda with an exception for the caller's
                    // coroutine.
                    val realSpace = awaitJava<SpaceInfoBean?> { viewModel.repository.updateSpaceInfo(space, it) }
                        ?: throw Exception("network error")

                    val previewUrl = realSpace.previewUri ?: throw Exception("network error")
                    if (!previewUrl.startsWith("http")) {
                        return@ClickItemSuspendLambda
                    }

                    val showEditCaptureButton = awaitJava<Boolean> { viewModel.isProjectEditable(realSpace, it) }

                    // Both index arguments are 0 here, not the tapped position and rowIndex.
                    val bundle = viewModel.buildBundle(realSpace, 0, 0)

                    ALog.i("biz-home", "opening $previewUrl")

                    // projectStatus is cast to Serializable for its extra; preview_url carries the
                    // same previewUri checked above.
                    SmartRouter.buildRoute(context, "vrlite://vr_preview")
                        .withParam("space_id", realSpace.spaceId)
                        .withParam("preview_url", realSpace.previewUri)
                        .withParam("space_name", realSpace.spaceName)
                        .withParam("space_create_time", realSpace.spaceCreateTime)
                        .withParam("vr_id", realSpace.vrId)
                        .withParam("project_status", realSpace.projectStatus as Serializable)
                        .withParam("show_edit_capture_button", showEditCaptureButton)
                        .withParam("capture_params", bundle)
                        .open()
                }
                else -> Unit
            }
        }
