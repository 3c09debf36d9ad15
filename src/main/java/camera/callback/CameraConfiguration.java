/*
 * Answers CameraManager's configuration queries with fixed values: a list of eight supported
 * camera types, empty lists for forbidden-activation, authorization and activation checks, no
 * authorization for any serial, and no saving of preview or gyro data. Two answers do real work.
 * On open, it destroys every camera whose connect type differs from the one being opened. For the
 * VPN query, it scans the system's networks for one of VPN type.
 */
package camera.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;
import com.melsatra.sdkcamera.camera.InstaCameraManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraConfiguration implements CameraManager.IConfiguration {

    public CameraConfiguration(InstaCameraManager cameraManager) {
    }

    @Override
    public List<CameraType> getSupportCamera() {
        // Arrays.asList returns a fixed-size list, so a caller that adds or removes entries gets
        // UnsupportedOperationException.
        return Arrays.asList(CameraType.NANOS, CameraType.AKIKO, CameraType.ONERS, CameraType.ONEX, CameraType.ONEX2, CameraType.GO2, CameraType.DRONE, CameraType.X3);
    }

    @Override
    public List<CameraType> getForbidActiveCamera() {
        return new ArrayList<>();
    }

    @Override
    public List<CameraType> getAuthorizationCamera() {
        return new ArrayList<>();
    }

    @Override
    public boolean onOpenCamera(BaseCamera.ConnectType connectType, List<BaseCamera> cameras) {
        // Opening over one connect type keeps only cameras of that type; opening WIFI with a USB
        // camera in the list destroys the USB one. The method returns true in every case.
        for (BaseCamera camera : cameras) {
            if (camera.getConnectType() != connectType) {
                CameraManager.getInstance().destroyCamera(camera);
            }
        }
        return true;
    }

    @Override
    public List<ICameraCheck> getCameraCheckActivationList(String serialNumber, BaseCamera.ConnectType connectType) {
        return new ArrayList<>();
    }

    @Override
    public boolean isAuthorized(String serialNumber) {
        return false;
    }

    @Override
    public boolean savePreviewStreamAndGyroData() {
        return false;
    }

    @Override
    public boolean isVpnEstablishedByOtherApp() {

        try {
            // Uses the module's application context, so no Activity is needed.
            ConnectivityManager connectivityManager = (ConnectivityManager) CameraModule.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo info = connectivityManager.getNetworkInfo(networks[i]);
                    // Returns on the first network whose NetworkInfo reports TYPE_VPN; networks
                    // with null info are skipped.
                    if (info != null && info.getType() == ConnectivityManager.TYPE_VPN) {
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, such as a missing network-state permission, is logged, and the method
            // then answers false.
            throwable.printStackTrace();
        }
        return false;
    }
}
