package app.camera;

import android.bluetooth.le.AdvertiseSettings;

import com.a.a.c.l;
import com.melsatra.insta360.basecamera.camera.BaseCamera;

public class WakeupCallback implements l {
    public final BaseCamera camera;

    public WakeupCallback(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void a(AdvertiseSettings advertiseSettings) {
        BaseCamera.OooOo0o.sd("wakeupSuccess");
        // The wakeup state changes before the listener runs. Without a listener only the state and
        // log change.
        this.camera.OooO0oo_2 = BaseCamera.OooO0oo.WORKING;
        if (this.camera.OooOOoo != null) {
            this.camera.OooOOoo.OooO00o();
        }
    }

    @Override
    public void a(int errorCode) {
        BaseCamera.OooOo0o.sd("wakeupError, error: " + errorCode);
        this.camera.OooO0oo_2 = BaseCamera.OooO0oo.IDLE;
        if (this.camera.OooOOoo != null) {
            this.camera.OooOOoo.OooO00o(errorCode);
        }
    }
}
