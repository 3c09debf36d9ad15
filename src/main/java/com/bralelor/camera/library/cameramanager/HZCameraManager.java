/*
 * Controls the camera through one shared DeviceConnector: each public method builds a command,
 * sends it, and attaches a handler object that turns the device's responses into calls on the
 * caller's callback. Photo names come in three forms: plain names, name objects, or name objects
 * requested in list mode 2 when the firmware version allows it. Downloading a photo first reads
 * the firmware info, picks a resource parser from its loading mode, and then lets
 * BatchPhotoDownloader request the files one at a time. Each file is saved under the target
 * directory only if its path stays inside that directory, and one final callback reports the whole
 * batch.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.log.CameraLog;
import com.bralelor.camera.library.handler.CameraEventHandler;
import com.bralelor.camera.library.handler.CommandResultHandler;
import com.bralelor.camera.library.handler.FileListResponseHandler;
import com.bralelor.camera.library.handler.PanoramaPhotoResource;
import com.bralelor.camera.library.handler.PhotoResource;
import com.bralelor.camera.library.handler.ResetPositionHandler;
import com.bralelor.camera.library.handler.SinglePanoramaPhotoResource;
import com.bralelor.camera.library.handler.TakePhotoProgressHandler;
import com.bralelor.camera.library.command.CalibrationTableCommand;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.command.DeleteAllFileCommand;
import com.bralelor.camera.library.command.DeletePartFileCommand;
import com.bralelor.camera.library.command.GetFileNameListCommand;
import com.bralelor.camera.library.command.GetOnePictureCommand;
import com.bralelor.camera.library.command.SetSteeringPositionCommand;
import com.bralelor.camera.library.command.TakePhotoCommand;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.DataCommand;
import com.bralelor.camera.library.response.DeviceConnector;
import com.bralelor.camera.library.response.FileResponse;
import com.bralelor.camera.library.response.Protocol;
import com.velvilix.camera.basic.helper.tools.HZFileTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class provides the functions used for controlling the camera device, such
 * as take photo, get photo resources, set read in the camera device, and so on.
 */

public class HZCameraManager {


    /************** Inner Type  ****************/

    public interface HZIPhotoNameListCallback extends HZICommandCommonResultCallback {
        /**
         * Receives the inherited fileNames list of PhotoNameListHandler as it stands, without
         * wrapping the names in objects.
         */
        void onPhotoNameListLoaded(ArrayList<String> namesArr);
    }

    /**
     * One entry of a photo name list; when the device sends only plain names,
     * PhotoNameObjListHandler fills nothing but mName and leaves the other fields at their
     * defaults.
     */
    public static class HZPhotoName {

        public enum HZPhotoType {
            kNormal,
            kBLC;

            /**
             * Only the exact string "special" maps to kBLC; any other value, including an empty
             * string, gives kNormal, and a null value throws NullPointerException because equals
             * is called on it.
             */
            private static HZPhotoType photoTypeForValue(String typeValue) {
                if (typeValue.equals("special")) {
                    return kBLC;
                }
                return kNormal;
            }
        }

        /**
         * Stays kNormal until setType is called, so entries built from plain names are always
         * kNormal.
         */
        private HZPhotoType type = HZPhotoType.kNormal;

        public HZPhotoType getType() {
            return type;
        }

        public void setType(String typeValue) {
            this.type = HZPhotoType.photoTypeForValue(typeValue);
        }

        public String mName = "";
        public String mExtText = "";
        public String mBase64Thumbnail = "";

        /**
         * Starts as null, unlike the string fields, which start empty, so readers must check it
         * before iterating.
         */
        public ArrayList<String> mMultipleFileNameArr = null;
        public String mSingleFileName = "";
    }

    public interface HZIPhotoNameObjListCallback extends HZICommandCommonResultCallback {
        void onPhotoNameObjListLoaded(ArrayList<HZPhotoName> namesArr);
    }

    /**
     * takePhoto hands this delegate to TakePhotoProgressHandler, which receives the responses to
     * the take-photo command.
     */
    public interface HZITakePhotoProgressDelegate extends HZICameraCommandResultCallback.IFailureCallback {
        /**
         * Called when the camera device starts taking the photo.
         */
        void onTakePhotoStart();

        /**
         * Called when the camera device has validated the light at the given position.
         *
         * @param position
         */
        void onValidateLight(HZCameraSettings.HZSteeringEnginePosition position);

        /**
         * Called when the camera device has captured a photo.
         *
         * @param filename      The name of the captured photo.
         * @param captureOder   The index of this photo within the current capture.
         */
        void onCapture(String filename, int captureOder, boolean specialPhotoFlag);

        /**
         * Called when the camera device has finished taking the photo.
         */
        void onTakePhotoEnd();
    }

    /**
     * resetCameraPosition hands this delegate to ResetPositionHandler together with the steering
     * command it sends.
     */
    public interface HZIResetCameraPositionDelegate extends HZICameraCommandResultCallback.IFailureCallback {

        /**
         * This method will be called when Camera device start Reset Camera.
         */
        void onRotateStart();

        /**
         * This method will be called when Camera device finish Reset Camera.
         */
        void onRotateEnd();
    }


    /************ Implementation  ***************/

    static class PhotoPathBuilder {
        /**
         * The type of photo files.
         */
        enum PhotoFileType {
            kImage,
            kCalibrationTable,
            kOthers,
        }

        /**
         * Returns null for a null, empty or whitespace-only file name, for a null joined path, or
         * when the joined path resolves outside baseDir. A null result therefore means the file
         * must not be written.
         */
        static String buildPhotoPath(String baseDir, String dateDirName, String fileName) {

            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileName.trim())) {
                return null;
            }
            String path = HZFileTool.appendPath(baseDir, dateDirName);
            path = HZFileTool.appendPath(path, fileName);
            if (path == null || !isInsideDirectory(baseDir, path)) {
                return null;
            }
            return path;
        }

        /**
         * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
         * stops a sibling from matching: with base "/data/photos", a target of
         * "/data/photos2/a.jpg" fails the prefix "/data/photos/", and so does the base directory
         * itself. A null baseDir becomes "", which resolves to the current working directory. An
         * IOException counts as outside.
         */
        private static boolean isInsideDirectory(String baseDir, String path) {
            try {
                String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
                String target = new File(path).getCanonicalPath();
                String prefix = base.endsWith(File.separator) ? base : base + File.separator;
                return target.startsWith(prefix);
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Created lazily by sharedManager and never replaced afterwards.
     */
    private static HZCameraManager instance;

    /**
     * Obtained once in the constructor; every command of this class, including the download
     * batches, goes through it.
     */
    private DeviceConnector commandSender;

    private HZCameraManager() {
        this.commandSender = DeviceConnector.getInstance();
    }

    /**
     * Chooses the list mode from the firmware version and then sends a single list request; the
     * reply goes to PhotoNameObjListHandler, so the caller always receives name objects.
     */
    final void requestPhotoResNameObjListForFirmware(HZFirmwareInfoModel firmwareInfo,
                                                     HZIPhotoNameObjListCallback callback) {

        int listMode;

        //Get the photo name list from camera based on thumbnail compatibility.
        boolean support = false;
        // Grouping is firmwareInfo != null && ((starts with "2" && (equals "2.6.0" || greater than
        // "2.6.0")) || starts with "3"). So "2.5.9" gives mode 1, while "2.6.0" and "3.0.1" give
        // mode 2. A version starting with "4", or a null firmwareInfo, falls back to mode 1.
        if (firmwareInfo != null &&
                (firmwareInfo.mFirmwareVersion.startsWith("2") &&
                        (firmwareInfo.mFirmwareVersion.equals("2.6.0") ||
                                CameraUtils.isVersionGreater(firmwareInfo.mFirmwareVersion, "2.6.0")
                        ) ||
                        (firmwareInfo.mFirmwareVersion.startsWith("3")))) {
            support = true;
        }
        if (support) {
            listMode = 2;

        } else {
            listMode = 1;
        }

        // Send get files name list command to device
        final GetFileNameListCommand getFileCommand = new GetFileNameListCommand(listMode);
        commandSender.sendCommand(getFileCommand, new PhotoNameObjListHandler(callback));
    }

    /**
     * A null firmwareInfo or the kMultiple loading mode selects PanoramaPhotoResource; any other
     * mode selects SinglePanoramaPhotoResource. The downloader builds its request list from that
     * parser and sends the first request at once.
     */
    final void downloadPhotos(HZFirmwareInfoModel firmwareInfo, String photoFileName,
                              String dirPath, HZICommandWithTimeoutResultCallback callback) {

        PhotoResource.AbstractPhotoResource parser;
        if (firmwareInfo == null ||
                firmwareInfo.mPhotoLoadingMode == HZFirmwareInfoModel.HZPhotoLoadingMode.kMultiple) {
            parser = new PanoramaPhotoResource(photoFileName);
        } else {
            parser = new SinglePanoramaPhotoResource(photoFileName);
        }

        BatchPhotoDownloader downloader = new BatchPhotoDownloader(commandSender, parser, dirPath, callback);
        downloader.startDownload();
    }

    /**
     * Get the singleton instance of |HZCameraManager|.
     *
     * @return  The only one instance of |HZCameraManager|.
     */
    public static HZCameraManager sharedManager() {
        // Locking on the class keeps two threads that call this together from creating two
        // managers.
        synchronized (HZCameraManager.class) {
            if (instance == null) {
                instance = new HZCameraManager();
            }
        }
        return instance;
    }

    public void deleteAllPhotoResList(HZICommandCommonResultCallback callback) {

        DeleteAllFileCommand command = new DeleteAllFileCommand();
        commandSender.sendCommand(command, new CommandResultHandler(callback));
    }

    /**
     * A null list sends nothing, and the callback is never invoked in that case.
     */
    public void deletePhotoResList(ArrayList<String> resFileNamesArr, HZICommandCommonResultCallback callback) {
        if (resFileNamesArr != null) {
            DeletePartFileCommand command = new DeletePartFileCommand(resFileNamesArr);
            commandSender.sendCommand(command, new CommandResultHandler(callback));
        }
    }

    /**
     * An empty or null dirPath returns at once without sending a command or calling the callback.
     * Otherwise the response goes to SingleFileDownloadCallback, which gets the callback in both
     * of its callback positions.
     */
    public void requestCalibrationTable(String dirPath, String tableName, HZICommandCommonResultCallback callback) {

        if (TextUtils.isEmpty(dirPath)) {
            return;
        }

        final CalibrationTableCommand command = new CalibrationTableCommand(tableName);
        commandSender.sendCommand(command,
                new SingleFileDownloadCallback(callback,
                        PhotoPathBuilder.PhotoFileType.kCalibrationTable,
                        dirPath,
                        callback));
    }

    /**
     * Invalid input fails synchronously with kRequestPhotoResFile and code 2009, so callback must
     * not be null. Valid input goes through two asynchronous steps, firmware info and then the
     * batch download, and every outcome of either step is passed on to callback unchanged.
     */
    public void requestPhotoRes(String resFileName, String dirPath, final HZICommandWithTimeoutResultCallback callback) {

        if (TextUtils.isEmpty(resFileName) || TextUtils.isEmpty(dirPath)) {
            Log.w("HZCameraManager", "Invalid photo name or target directory.");
            callback.onFailed(HZCameraEvent.kRequestPhotoResFile, 2009);
            return;
        }

        // The firmware info is needed first because its loading mode decides how the photo name is
        // split into files in downloadPhotos.
        HZCameraConfigure.sharedConfigure().requestFirmwareInfo(new HZCameraConfigure.HZIFirmwareReadCallback() {

            @Override
            public void onFailed(HZCameraEvent event, int errorCode) {
                callback.onFailed(event, errorCode);
            }

            @Override
            public void onFirmwareInfoReceived(HZFirmwareInfoModel firmwareInfo) {

                // This wrapper forwards all four outcomes of the download to the original callback
                // without changing the event or the error code.
                downloadPhotos(firmwareInfo, resFileName, dirPath, new HZICommandWithTimeoutResultCallback() {

                    @Override
                    public void onFailed(HZCameraEvent event, int errorCode) {

                        callback.onFailed(event, errorCode);
                    }


                    @Override
                    public void onSucceed(HZCameraEvent event) {

                        callback.onSucceed(event);
                    }

                    @Override
                    public void onProgress(HZCameraEvent event, float percentage) {

                        callback.onProgress(event, percentage);
                    }


                    @Override
                    public void onTimeout(HZCameraEvent event) {

                        callback.onTimeout(event);
                    }
                });
            }

            @Override
            public void onTimeout(HZCameraEvent event) {
                callback.onTimeout(event);
            }

        });
    }

    /**
     * @deprecated This method is not supported.
     */
    @Deprecated
    public void requestPhotoResFile(String resFileName, int fileNumber, String dirPath, HZICommandCommonResultCallback callback) {

        // Always throws, whatever arguments are passed.
        throw new RuntimeException("This method is not supported.");
    }

    /**
     * List mode 0 is sent with no firmware check, and the reply is delivered as plain strings.
     */
    public void requestPhotoResNameList(final HZIPhotoNameListCallback callback) {

        final GetFileNameListCommand getFileCommand = new GetFileNameListCommand(0);
        // Send get files name list command to device
        commandSender.sendCommand(getFileCommand, new PhotoNameListHandler(callback));
    }

    /**
     * Sends list mode 1 directly, without reading the firmware version as
     * requestPhotoResNameWithThumbnailList does.
     */
    public void requestPhotoResNameObjList(final HZIPhotoNameObjListCallback callback) {

        // Send get files name list command to device
        final GetFileNameListCommand getFileCommand = new GetFileNameListCommand(1);
        commandSender.sendCommand(getFileCommand, new PhotoNameObjListHandler(callback));
    }

    /**
     * If reading the firmware info fails or times out, no list request is sent; the failure or
     * timeout is passed on instead.
     */
    public void requestPhotoResNameWithThumbnailList(final HZIPhotoNameObjListCallback callback) {

        HZCameraConfigure.sharedConfigure().requestFirmwareInfo(new HZCameraConfigure.HZIFirmwareReadCallback() {

            @Override
            public void onFailed(HZCameraEvent event, int errorCode) {
                callback.onFailed(event, errorCode);
            }

            @Override
            public void onFirmwareInfoReceived(HZFirmwareInfoModel firmwareInfo) {
                requestPhotoResNameObjListForFirmware(firmwareInfo, callback);
            }

            @Override
            public void onTimeout(HZCameraEvent event) {
                callback.onTimeout(event);
            }
        });
    }


    /**
     * Relays the inherited fileNames list and the dispatched event to the caller. Each call is
     * skipped when the callback is null.
     */
    private static class PhotoNameListHandler extends FileListResponseHandler {

        private HZIPhotoNameListCallback callback;

        PhotoNameListHandler(HZIPhotoNameListCallback callback) {
            super(callback);

            this.callback = callback;
        }

        @Override
        protected void onListLoaded() {

            if (this.callback != null) {
                this.callback.onPhotoNameListLoaded(this.fileNames);
            }
        }

        @Override
        protected void onEventDispatched(HZCameraEvent event) {

            if (this.callback != null) {
                this.callback.onSucceed(event);
            }
        }
    }

    /**
     * Prefers the inherited photoNames list. When that is null, each entry of fileNames is wrapped
     * in an HZPhotoName with only mName set: ["a", "b"] gives two kNormal objects whose other
     * strings are empty. If both lists are null, the list callback is not called at all.
     */
    private static class PhotoNameObjListHandler extends FileListResponseHandler {

        private HZIPhotoNameObjListCallback callback;

        PhotoNameObjListHandler(HZIPhotoNameObjListCallback callback) {
            super(callback);

            this.callback = callback;
        }

        @Override
        protected void onListLoaded() {

            if (this.callback != null) {

                ArrayList<HZPhotoName> photoList = this.photoNames;
                if (photoList == null && this.fileNames != null) {
                    photoList = new ArrayList<HZPhotoName>();
                    for (String name : this.fileNames) {

                        HZPhotoName photo = new HZPhotoName();
                        photo.mName = name;
                        photoList.add(photo);
                    }
                }

                if (photoList != null) {
                    this.callback.onPhotoNameObjListLoaded(photoList);
                }
            }
        }

        @Override
        protected void onEventDispatched(HZCameraEvent event) {

            if (this.callback != null) {
                this.callback.onSucceed(event);
            }
        }
    }

    /**
     * Both sendFirmware overloads pass the work straight to the HZFirmwareManager singleton.
     */
    public void sendFirmware(InputStream inputStream, HZIFileTransferResultCallback callback) {

        HZFirmwareManager.sharedManager().sendFirmware(inputStream, callback);
    }

    public void sendFirmware(String filePath, HZIFileTransferResultCallback callback) {

        HZFirmwareManager.sharedManager().sendFirmware(filePath, callback);
    }

    /**
     *
     *
     * @param delayValue    Take the photo after a delay of this value
     *                      (value of |delayInterval|).
     * @param deldegate
     */
    public void takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval delayValue, HZGPSData gpsInfo, HZITakePhotoProgressDelegate deldegate) {
        takePhoto(delayValue, gpsInfo, null, deldegate);
    }


    /**
     *
     * @param delayValue    Take the photo after a delay of this value
     *                      (value of |delayInterval|).
     * @param gpsInfo       The GPS information.
     * @param photoInfo     Extra photo information as a JSON string.
     * @param delegate      The callback.
     */
    public void takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval delayValue, HZGPSData gpsInfo, String photoInfo, HZITakePhotoProgressDelegate delegate) {

        // Each of the other three takePhoto overloads ends up here. Without GPS data the latitude
        // and longitude are sent as null and the altitude as 0. The delay is sent as the enum's
        // numeric value, and photoInfo may be null.
        TakePhotoCommand tpCmd;
        if (gpsInfo == null) {
            tpCmd = new TakePhotoCommand(delayValue.getValue(), null, null, 0, photoInfo);
        } else {
            tpCmd = new TakePhotoCommand(delayValue.getValue(), gpsInfo.mLatitudeStr, gpsInfo.mLongitudeStr, gpsInfo.mAltitude, photoInfo);
        }
        commandSender.sendCommand(tpCmd, new TakePhotoProgressHandler(delegate));
    }

    /**
     *
     * @param delayValue
     * @param deldegate
     * @param photoInfo  Extra photo information as a JSON string.
     */
    public void takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval delayValue, HZITakePhotoProgressDelegate deldegate, String photoInfo) {
        takePhoto(delayValue, null, photoInfo, deldegate);
    }

    /**
     * Take a photo.
     *
     * @param delayValue    The value of |delayInterval|.
     * @param deldegate
     */
    public void takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval delayValue, HZITakePhotoProgressDelegate deldegate) {
        takePhoto(delayValue, null, null, deldegate);
    }


    /**
     * The GPS information.
     */
    public static class HZGPSData {

        /**
         * The latitude of location where the photo was taken.
         */
        public String mLatitudeStr = "";

        /**
         * The longitude of location where the photo was taken.
         */
        public String mLongitudeStr = "";

        /**
         * The altitude.
         */
        public int mAltitude = 0;
    }


    /**
     * Moves the steering engine to kPosition1, whose value is 0, using 2000 as the delay argument;
     * in HZCameraSettings that argument is named delayMillisecond.
     */
    public void resetCameraPosition(final HZIResetCameraPositionDelegate callback) {
        final SetSteeringPositionCommand command = new SetSteeringPositionCommand(
                HZCameraSettings.HZSteeringEnginePosition.kPosition1.getValue(), 2000);
        this.commandSender.sendCommand(command, new ResetPositionHandler(callback));
    }

    /**
     * Downloads the files of one photo one after another: one GetOnePictureCommand per file, with
     * the next request sent only after the previous file's response was handled. The caller gets
     * exactly one final outcome once every request has been answered, or onTimeout.
     */
    private static class BatchPhotoDownloader extends CameraEventHandler {

        /**
         * Held weakly, so the downloader does not keep the connector alive; once it is collected,
         * downloadPhoto quietly sends nothing.
         */
        private WeakReference<DeviceConnector> managerRef;
        private PhotoResource.AbstractPhotoResource photoResource;
        private ArrayList<DataCommand> downloadRequests;
        private String saveDirectory;
        private HZICommandWithTimeoutResultCallback callback;
        /**
         * succeeded turns false on the first failed save and is never reset. index counts the file
         * responses handled so far and also selects the next request.
         */
        private boolean succeeded = true;
        private int index = 0;

        BatchPhotoDownloader(DeviceConnector manager, PhotoResource.AbstractPhotoResource photoResource, String saveDirectory,
                             HZICommandWithTimeoutResultCallback callback) {
            super(callback);

            // With an empty name or directory, the constructor leaves downloadRequests and
            // callback null. startDownload then sends nothing, and the caller is never notified. A
            // null manager has the same effect.
            if (TextUtils.isEmpty(photoResource.getName()) || TextUtils.isEmpty(saveDirectory)) {
                return;
            }

            this.photoResource = photoResource;
            if (manager != null) {
                this.managerRef = new WeakReference<DeviceConnector>(manager);
                this.saveDirectory = saveDirectory;
                this.callback = callback;

                final PhotoResource.AbstractPhotoResource parser = this.photoResource;

                // One request per display name, in parser order; a count of 3 gives requests 0, 1
                // and 2.
                final int photoCount = parser.getCount();

                final ArrayList<String> displayNames = new ArrayList<String>(photoCount);
                for (int ii = 0; ii < photoCount; ++ii) {
                    String displayName = parser.getDisplayName(ii);
                    displayNames.add(displayName);
                }
                int count = displayNames.size();
                this.downloadRequests = new ArrayList<DataCommand>();
                for (int ii = 0; ii < count; ++ii) {
                    downloadRequests.add(new GetOnePictureCommand(this.photoResource.getName(), displayNames.get(ii)));
                }
            }
        }

        /**
         * Registers this object as the response handler, so the device's answer comes back to
         * handleEvent, which sends the next request.
         */
        private void downloadPhoto(int index) {

            final String message = (new StringBuilder()).append("Download image (").append(index).append(").").toString();

            if (this.managerRef != null) {
                final DeviceConnector manager = this.managerRef.get();
                if (manager != null) {
                    manager.sendCommand(this.downloadRequests.get(index), this);
                }
            }
        }

        /**
         * A null or empty request list sends nothing, so no result callback ever fires for such a
         * batch.
         */
        public void startDownload() {
            CameraLog.builder("Start download photo ").append(this.photoResource.getName()).toString();
            if (this.downloadRequests != null && this.downloadRequests.size() > 0) {
                this.index = 0;
                downloadPhoto(this.index);
            }
        }


        /**
         * Only response code 6 is processed; any other code is ignored. Both paths return true.
         */
        @Override
        public boolean handleEvent(Protocol.ResponseMessage message) {

            final CommandResponse response = (CommandResponse)message;
            final HZCameraEvent event = CameraUtils.toCameraEvent(response.getSessionId());

            // Response code 6 carries the data of one image file.
            if (response.getResponseCode() == 6) {

                FileResponse fileResponse = (FileResponse)response;
                String resName = fileResponse.fileChecksum;
                byte[] fileData = fileResponse.fileData;

                String downloadMessage = "Download photo: " + resName;

                // The checksum field of the response is what the parser turns into the file index,
                // and that index picks the file name used for saving.
                int fileIndex = this.photoResource.parseIndex(fileResponse.fileChecksum);
                String innerPhotoName = this.photoResource.getFileName(fileIndex);

                // fileName of the response becomes the middle directory level, under saveDirectory
                // and above the parsed file name.
                String savePath = PhotoPathBuilder.buildPhotoPath(this.saveDirectory, fileResponse.fileName, innerPhotoName);

                // Counted before the save, so a failed save still moves the batch on to the next
                // request instead of stalling it.
                this.index += 1;
                if (!HZFileTool.saveFileWithBytesD(fileData, savePath)) {
                    this.succeeded = false;
                    Log.w("BatchPhotoDownloader", "Save photo " + resName + " failed.");
                } else {
                    final String msg = (new StringBuilder()).append("Save photo ").append(resName).append(" succeed.").toString();
                }

                int count = this.downloadRequests.size();
                // Completion depends only on the number of responses, not on which requests were
                // answered. For example, with 3 requests and a failure on the second file, the
                // third is still fetched, and then onFailed is called with 2001.
                if (this.index == count) {
                    if (this.callback != null) {
                        if (this.succeeded) {
                            this.callback.onSucceed(event);
                        } else {
                            Log.e("BatchPhotoDownloader", "Download photo failed.");
                            this.callback.onFailed(event, 2001);
                        }
                    }

                } else {
                    this.downloadPhoto(this.index);
                }
            }
            return true;
        }

        /**
         * A timeout ends the batch: no further requests are sent, and the timeout is only reported
         * and logged when a callback was set.
         */
        @Override
        public void onTimeout(String sessionId) {
            if (this.callback != null) {
                HZCameraEvent event = CameraUtils.toCameraEvent(sessionId);
                this.callback.onTimeout(event);

                Log.e("BatchPhotoDownloader", "Download photo " + photoResource.getName() + " time out.");
            }
        }
    }
}
