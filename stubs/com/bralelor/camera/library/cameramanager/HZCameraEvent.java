// Stand-in for the HZ camera library's event enum: which command a result belongs to.
package com.bralelor.camera.library.cameramanager;

public enum HZCameraEvent {
    kUnknown,
    kSetWhiteBalance,
    kNotifySystemInformation,
    kGetFirmwareInfo,
    kSetTakePhotoDelayInterval,
    kTakePhoto,
    kSetSteeringMachinePoint,
    kRequestPhotoResFile,
    kSetSystemTime,
    kSetPromptToneVolume,
    kSetTakingPhotoMode,
    kRequestPhotoResNameList,
    kDeletePhotoResByNameList,
    kDeleteAllPhotoRes,
    kRequestCameraInfo,
    kCameraInUsed,
    kSendFirmwarePackage
}
