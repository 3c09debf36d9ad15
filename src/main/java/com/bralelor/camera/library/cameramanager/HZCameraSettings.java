package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.command.AudioSwitchCommand;
import com.bralelor.camera.library.command.DeviceStatusCommand;
import com.bralelor.camera.library.command.SendInfoCommand;
import com.bralelor.camera.library.command.SetDelayTimeCommand;
import com.bralelor.camera.library.command.SetSteeringPositionCommand;
import com.bralelor.camera.library.command.SetSysTimeCommand;
import com.bralelor.camera.library.command.SetWhiteBalanceCommand;
import com.bralelor.camera.library.command.WifiChooseCommand;
import com.bralelor.camera.library.handler.CommandResultHandler;
import com.bralelor.camera.library.response.DeviceConnector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

/**
 * This class provides the functions used for setting the
 * parameters in camera device.
 */

public class HZCameraSettings {

    /***********  Inner Type  ***********/

    /**
     * White balance values supported by device.
     */
    public enum HZWhiteBalanceValue {
        kAuto(0),
        kDaylight(5200),
        kOvercast(5500),
        kTungstenFilament(3400),
        Fluorescent(2800);


        private final int mValue;
        HZWhiteBalanceValue(int value) {
            this.mValue = value;
        }
        public int getValue() { return this.mValue; }
    }

    /**
     * Delegate for receiving the System Information
     * when Application call the interface "getSystemInfo".
     */
    public interface HZIReadSystemInfoCallback extends HZICommandCommonResultCallback {

        /**
         * Invoked with the system information read from the device after getSystemInfo.
         */
        void onSystemInfoReceived(HZSystemInfoModel systemInfo);
    }

    /**
     * Delegate for receiving the Camera State.
     */
    public interface HZIReadCameraStateCallback extends HZICommandCommonResultCallback {

        void onCameraStateReceived(HZCameraStateModel cameraState);
    }

    /**
     * Delegate for receiving the Firmware
     * Version when calling for the function "getFirmwareInfo".
     */
    public interface HZIReadFirmwareInfoCallback extends HZFirmwareManager.HZIReadFirmwareInfoCallback {
    }

    /**
     * Delegate for receiving the result of checking if |takingPhotoMode| is supported.
     */
    public interface HZIIsTakingPhotoModeSupported {

        void isModeSupported(boolean flag);
    }


    /**************** Implementation  ***************/

    static interface ISupportedTakingPhotoModesResult {

        void onSupported(final HashSet<Integer> modeSet);
    }

    private static HZCameraSettings instance = null;

    DeviceConnector commandSender;

    private HZCameraSettings() {
        this.commandSender = DeviceConnector.getInstance();
    }

    /**
     * The mode set always starts with 1 before firmware info is requested; FirmwareSupportChecker
     * then receives the set together with the callback.
     */
    private static void requestSupportedTakingPhotoModes(final HZCameraSettings.ISupportedTakingPhotoModesResult callback) {

        HashSet<Integer> modeSet = new HashSet<Integer>();
        modeSet.add(new Integer(1));

        HZCameraConfigure.sharedConfigure().requestFirmwareInfo(new FirmwareSupportChecker(modeSet, callback));
    }
    /**
     * Singleton interface.
     *
     * @return Return the only one instance of class |HZCameraSettings|.
     */
    public static HZCameraSettings sharedSettings() {
        // Lazy creation under the class lock, so concurrent first calls share one instance.
        synchronized (HZCameraSettings.class) {
            if (instance == null) {
                instance = new HZCameraSettings();
            }
        }
        return instance;
    }

    /**
     * Asynchronously check if |takingPhotoMode| is supported, and notify the result
     * by invoking the handler |callback|.
     *
     * @param   photoMode        The specific photo mode.
     * @param   callback        Handler that will receive the result of whether |takePhotoMode| is supported.
     */
    public void asyncIsTakingPhotoModeSupport(final HZCameraStateModel.HZTakingPhotoMode photoMode,
                                             final HZIIsTakingPhotoModeSupported callback) {

        // Answers asynchronously, only after the firmware info request completes.
        requestSupportedTakingPhotoModes(new TakingPhotoModeChecker(this, photoMode, callback));
    }

    /**
     * Get the camera state.
     *
     * @param callback
     */
    public void getCameraState(HZIReadCameraStateCallback callback) {

        final DeviceStatusCommand command = new DeviceStatusCommand();
        this.commandSender.sendCommand(command, new CameraStateHandler(this, callback, callback));
    }

    /**
     * Get the Firmware information of Camera.
     *
     * @param callback Receives the firmware information.
     */
    public void getFirmwareInfo(HZIReadFirmwareInfoCallback callback) {

        HZFirmwareManager.sharedManager().getFirmwareInfo(callback);
    }

    /**
     * Get the System Information of the camera.
     *
     * @param callback Receives the system information as |HZSystemInfoModel|.
     */
    public void getSystemInfo(final HZIReadSystemInfoCallback callback) {

        final SendInfoCommand command = new SendInfoCommand();
        this.commandSender.sendCommand(command, new SystemInfoHandler(this, callback, callback));
    }

    /**
     * Check if |mode| is supported.
     *
     * @param   photoMode The specific take photo mode.
     * @return  |true| if |mode| is supported
     * @deprecated This method is not supported.
     */
    @Deprecated
    public boolean isTakingPhotoModeSupport(HZCameraStateModel.HZTakingPhotoMode photoMode) {

        // Always throws; use asyncIsTakingPhotoModeSupport instead.
        throw new RuntimeException("This method is not supported.");
    }

    /**
     * Optimizing signal channel.
     *
     * @param callback Delegate for receiving the result.
     */
    public void optimizeSignalChannel(HZICommandCommonResultCallback callback) {

        final WifiChooseCommand command = new WifiChooseCommand(0);
        this.commandSender.sendCommand(command, new CommandResultHandler(callback));

    }

    /**
     * Set rotation position based on input parameters.
     * @param position         The new steering engine position.
     * @param delayMillisecond The delay time in millisecond.
     * @param callback         Delegate for receiving the result
     */
    public void setSteeringEnginePosition(HZSteeringEnginePosition position, int delayMillisecond,
                                          HZICommandCommonResultCallback callback) {

        final SetSteeringPositionCommand command = new SetSteeringPositionCommand(position.getValue(), delayMillisecond);
        this.commandSender.sendCommand(command, new CommandResultHandler(callback));
    }

    /**
     * Set the system time of camera to the system time of the mobile device automatically.
     *
     * @param callback Delegate for receiving the result
     */
    public void setSystemTime(HZICommandCommonResultCallback callback) {

        // Sends the phone's local time in the default time zone as 14 digits, year first, with a
        // 24-hour hour field.
        String systemTime = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
        final SetSysTimeCommand command = new SetSysTimeCommand(systemTime);
        this.commandSender.sendCommand(command, new CommandResultHandler(callback));
    }

    /**
     * Config the delay time of take photo.
     *
     * @param delayInterval The delay time of take photo, this property is a value of |delayInterval|.
     * @param callback      Delegate for receiving the result.
     */
    public void setTakePhotoDelayInterval(HZCameraStateModel.HZTakePhotoDelayInterval delayInterval, HZICommandCommonResultCallback callback) {

        final SetDelayTimeCommand command = new SetDelayTimeCommand(delayInterval.getValue());
        this.commandSender.sendCommand(command, new CommandResultHandler(callback));
    }

    /**
     * Change the mode of photo which was taken by application.
     *
     * @param photoMode The specific photo mode.
     * @param callback  The delegate for receiving the result.
     */
    public void setTakingPhotoMode(HZCameraStateModel.HZTakingPhotoMode photoMode, HZICommandCommonResultCallback callback) {

        // The mode change waits on the same firmware-based support lookup as
        // asyncIsTakingPhotoModeSupport.
        requestSupportedTakingPhotoModes(new TakingPhotoModeSetter(this, photoMode, callback));
    }

    /**
     * Set the White balance value of shooting.
     *
     * @param whiteBalance The possible white balance value of shooting.This property is a value of |HZWhiteBalanceValue|.
     * @param callback     The delegate for receiving the result.
     */
    public void setWhiteBalance(HZWhiteBalanceValue whiteBalance, HZICommandCommonResultCallback callback) {

        final SetWhiteBalanceCommand command = new SetWhiteBalanceCommand(whiteBalance.getValue());
        this.commandSender.sendCommand(command, new CommandResultHandler(callback));
    }

    /**
     * Enable or disable prompt tone volume configuration.
     *
     * @param flag
     * @param callback Delegate for receiving the result.
     */
    public void turnOnPromptToneVolume(boolean flag, HZICommandCommonResultCallback callback) {

        // true sends 2 and false sends 0; no other volume value is sent from here.
        int audioVolume = flag ? 2 : 0;
        final AudioSwitchCommand command = new AudioSwitchCommand(audioVolume);
        this.commandSender.sendCommand(command, new CommandResultHandler(callback));
    }

    // The possible steering engine position.
    public enum HZSteeringEnginePosition {

        // The first steering engine position
        kPosition1(0),
        // The second steering engine position
        kPosition2(1),
        // The third steering engine position
        kPosition3(2),
        // The fourth steering engine position
        kPosition4(3),
        // Unknown
        kUnknown(9);

        private final int mValue;
        HZSteeringEnginePosition(int value) {
            this.mValue = value;
        }
        /**
         * This number, not the ordinal, is what setSteeringEnginePosition and resetCameraPosition
         * send to the device. kUnknown is 9, not 4.
         */
        public int getValue() { return this.mValue; }
    }
}
