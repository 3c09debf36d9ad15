/*
 * Checks and changes the gyro-correction state of an image file through the native calls in
 * CommonJNIInterface. The two can-be checks validate the path and file, then ask native code for
 * the state; they accept only 0 for correction and only 1 for anti-correction. The two converters
 * validate input the same way, return an ErrorCode value on bad input, and otherwise pass the
 * native result straight back.
 */
package com.velvilix.camera.photoprocessor;

import android.text.TextUtils;
import android.util.Log;

import com.velvilix.cpdemo.CommonJNIInterface;

import java.io.File;

public class HZPhotoCorrector {
    private static final String TAG = com.velvilix.camera.photoprocessor.HZPhotoCorrector.class.getSimpleName();

    /**
     * Codes start above the 6000 offset, so 6001 means an empty name and 6002 an unreadable
     * source. The converters return them in the same int as native results, so callers must tell
     * them apart by value.
     */
    public interface ErrorCode {
        int kErrorCodeOffset = 6000;

        int kErrorInvalidSourceImageFileName = kErrorCodeOffset + 1;
        int kErrorSourceImageFileCannotRead = kErrorCodeOffset + 2;
    }

    public static boolean canBeCorrected(String imageName) {
        String errorMessage = null;
        // A do/while(false) block serves as a breakable scope: each failed check sets a message
        // and breaks out to the logging below.
        do {
            if (TextUtils.isEmpty(imageName))
            {
                errorMessage = "Invalid image name.";
                break;
            }

            File file = new File(imageName);
            if (file.exists() == false ||
                    file.isFile() == false ||
                    file.canRead() == false)
            {
                errorMessage = "Invalid image file.";
                break;
            }

            int publicStatus = CommonJNIInterface.methodGetImgGyroCorrectState(imageName);
            if (publicStatus == 1) // 0 未校正 1 已经校正
            {
                Log.w(TAG, "Photo has already been corrected.");
            }
            else if (publicStatus == -1)
            {
                Log.e(TAG, "The required params missed.");
            }
            // Any state other than 0, including -1 and values not handled above, gives false.
            return publicStatus == 0;
        }while (false);

        if (errorMessage != null) {
            Log.w(TAG, errorMessage);
        }
        return false;
    }

    // 逆校正
    public static boolean canBeAntiCorrected(String imageName) {
        String errorMessage = null;
        do {
            if (TextUtils.isEmpty(imageName)) {
                errorMessage = "Invalid image name.";
                break;
            }

            File file = new File(imageName);
            if (file.exists() == false ||
                    file.isFile() == false ||
                    file.canRead() == false) {
                errorMessage = "Invalid image file.";
                break;
            }

            int publicStatus = CommonJNIInterface.methodGetImgGyroCorrectState(imageName);
            if (publicStatus == 0) {
                Log.w(TAG, "The origin image cannot be anti-corrected.");
            }
            else if (publicStatus == -1) {
                Log.e(TAG, "The required params missed.");
            }
            // Only state 1 allows anti-correction; 0, -1 and any other value give false.
            return publicStatus == 1;
        } while (false);

        if (errorMessage != null) {
            Log.w(TAG, errorMessage);
        }
        return false;
    }


    public static int gyroCorrectImage(String origin, String dest) {
        int ret;
        // Both paths must be non-empty, but only the origin is checked on disk; dest is handed to
        // native code as is.
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(dest)) {
            Log.w(TAG, "Invalid image name.");
            return ErrorCode.kErrorInvalidSourceImageFileName;
        }

        File file = new File(origin);
        if (file.exists() == false || file.isFile() == false || file.canRead() == false) {
            Log.w(TAG, "Invalid source image file.");
            return ErrorCode.kErrorSourceImageFileCannotRead;
        }

        // The native result is returned unchanged, so apart from the two codes above, success and
        // failure codes come from native code.
        ret = CommonJNIInterface.methodGyroCorrect(origin, dest, 3);
        return ret;
    }

    // 逆校正
    public static int gyroAntiCorrectImage(String origin, String dest) {
        int ret;
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(dest)) {
            Log.w(TAG, "Invalid image name.");
            return ErrorCode.kErrorInvalidSourceImageFileName;
        }

        File file = new File(origin);
        if (file.exists() == false || file.isFile() == false || file.canRead() == false) {
            Log.w(TAG, "Invalid source image file.");
            return ErrorCode.kErrorSourceImageFileCannotRead;
        }

        // Unlike the correction call, the anti-correct call takes no mode argument.
        ret = CommonJNIInterface.methodGyroAntiCorrect(origin, dest);
        return ret;
    }
}
