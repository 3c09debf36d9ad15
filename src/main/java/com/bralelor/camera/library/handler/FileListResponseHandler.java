/*
 * Parses file-list JSON responses into one of two protected lists, then calls onListLoaded and
 * onEventDispatched in that order. A "version" of 1 or 2 selects the structured "fileList" format
 * and fills photoNames. Any other version, or none, reads the flat "fileName" string array into
 * fileNames. Each response replaces only one of the two lists, so the other keeps its earlier
 * value, or null. Subclasses read the lists inside the hooks.
 */
package com.bralelor.camera.library.handler;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZFirmwareInfoModel;
import com.bralelor.camera.library.cameramanager.HZICameraCommandResultCallback;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FileListResponseHandler extends CameraEventHandler {

    /**
     * Set only by flat-format responses; null until one arrives.
     */
    protected ArrayList<String> fileNames = null;
    /**
     * Set only by version 1 or 2 responses; null until one arrives.
     */
    protected ArrayList<HZCameraManager.HZPhotoName> photoNames = null;

    protected FileListResponseHandler(HZICameraCommandResultCallback.IFailureCallback failureCallback) {
        super(failureCallback);
    }

    /**
     * Called after the list fields are updated and before onEventDispatched.
     */
    protected abstract void onListLoaded();

    protected abstract void onEventDispatched(HZCameraEvent event);

    @Override
    public boolean handleEvent(Protocol.ResponseMessage response) {
        CommandResponse cmdResponse = (CommandResponse) response;

        if (cmdResponse.getResponseCode() == 5) {
            JSONObject json = ((JsonResponse) response).json;

            // A missing version reads as 0 and falls to the flat format.
            int version = json.optInt("version", 0);
            if (version == 2  || version == 1) {
                this.photoNames = parsePhotoNames(json);
            } else {
                JSONArray fileNameArr = json.optJSONArray("fileName");
                ArrayList<String> fileNames = new ArrayList<>();
                if (fileNameArr != null) {
                    for (int i = 0; i < fileNameArr.length(); i++) {
                        String name = fileNameArr.optString(i);
                        // Empty entries are dropped, so ["a.jpg","","b.jpg"] yields [a.jpg,
                        // b.jpg]; a missing array yields an empty list.
                        if (!TextUtils.isEmpty(name)) {
                            fileNames.add(name);
                        }
                    }
                }
                this.fileNames = fileNames;
            }

            // Both hooks run only for JSON responses; other response codes change nothing and fire
            // no hooks.
            this.onListLoaded();
            HZCameraEvent event = CameraUtils.toCameraEvent(cmdResponse.getSessionId());
            this.onEventDispatched(event);
        }

        return true;
    }

    /**
     * Returns null for a null array, so callers can tell an absent key from an empty list; empty
     * strings are skipped.
     */
    private ArrayList<String> parseStringArray(JSONArray jsonArr) {
        ArrayList<String> result = null;

        if (jsonArr != null) {
            result = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); i++) {
                String name = jsonArr.optString(i);
                if (!TextUtils.isEmpty(name)) {
                    result.add(name);
                }
            }
        }

        return result;
    }

    /**
     * Builds one photo record per object entry of "fileList"; non-object entries are skipped, and
     * records with an empty fileName are built but not added.
     */
    private ArrayList<HZCameraManager.HZPhotoName> parsePhotoNames(JSONObject json) {
        JSONArray jsonArr = json.optJSONArray("fileList");
        ArrayList<HZCameraManager.HZPhotoName> result = new ArrayList<>();

        if (jsonArr != null) {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject obj = jsonArr.optJSONObject(i);

                if (obj != null) {
                    String name = obj.optString("fileName", "");
                    // A missing imgType defaults to "normal".
                    String imgType = obj.optString("imgType", "normal");

                    String extText = null;
                    String photoInfo = obj.optString("photoInfo", "");
                    if (!TextUtils.isEmpty(photoInfo)) {
                        try {
                            // photoInfo is Base64 decoded without line wrapping and turned into
                            // text by CameraUtils. If the Base64 is malformed, the failure is
                            // logged and extText stays null.
                            byte[] data = Base64.decode(photoInfo, Base64.NO_WRAP);
                            extText = CameraUtils.bytesToString(data);
                        } catch (IllegalArgumentException eiae) {
                            Log.w("PhotoListParser", "Invalid extension text format.");
                        }
                    }

                    // With no fallback given, a missing thumbnail becomes an empty string, not
                    // null.
                    String thumbnail = obj.optString("thumbnail");

                    JSONObject picType = obj.optJSONObject("getPicType");
                    String singleFileName = null;
                    ArrayList<String> multipleImageNames = null;
                    if (picType != null) {
                        // getPicType is keyed by the loading mode's numeric value written as a
                        // string. Only the first non-empty single name is kept, while the whole
                        // multiple list is kept, or null if absent.
                        JSONArray singles = picType.optJSONArray(String.valueOf(HZFirmwareInfoModel.HZPhotoLoadingMode.kSingle.getValue()));
                        ArrayList<String > arr = this.parseStringArray(singles);
                        if (arr != null && arr.size() > 0) {
                            singleFileName = arr.get(0);
                        }

                        JSONArray multiples = picType.optJSONArray(String.valueOf(HZFirmwareInfoModel.HZPhotoLoadingMode.kMultiple.getValue()));
                        multipleImageNames = this.parseStringArray(multiples);
                    }

                    HZCameraManager.HZPhotoName photoName = new HZCameraManager.HZPhotoName();
                    photoName.mName = name;
                    photoName.setType(imgType);
                    photoName.mExtText = extText;
                    photoName.mBase64Thumbnail = thumbnail;
                    photoName.mMultipleFileNameArr = multipleImageNames;
                    photoName.mSingleFileName = singleFileName;

                    // Entries without a name are discarded here, after parsing.
                    if (!TextUtils.isEmpty(name)) {
                        result.add(photoName);
                    }
                }
            }
        }
        return result;
    }
}
