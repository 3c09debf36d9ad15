/*
 * Singleton PanoramaCamera for Ricoh cameras that hands connection, reset and disposal to
 * RicohConnectManager. Battery requests run on the primary background executor and report through
 * the given listener. open passes the path config and callback to a new PhotoTaker. Model, serial
 * and firmware queries read the manager's device info and return null while it is absent.
 */
package com.bravador.components.device;

import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.api.ProgressListener;
import com.bravador.components.base.api.Resettable;
import com.bravador.components.executor.BackgroundExecutors;
import com.bravador.components.phototaker.PhotoTaker;
import com.bravador.components.result.DeviceInfo;
import com.bravador.components.device.ricoh.RicohConnectManager;

public final class CameraService implements PanoramaCamera
{
    public static final CameraService INSTANCE = new CameraService();

    private CameraService()
    {
    }

    @Override
    public void requestBatteryLevel(ProgressListener callback)
    {
        // This returns immediately; the level arrives later through the callback, on the
        // executor's thread.
        BackgroundExecutors.INSTANCE.getPrimaryExecutor().submit(new BatteryTask(callback));
    }

    @Override
    public void setStateListener(CameraStateListener callback)
    {
        // Setting a state listener also starts the connection, so connecting is driven from this
        // call.
        RicohConnectManager.INSTANCE.connect(callback);
    }

    @Override
    public void setResetListener(Resettable listener)
    {
        // The reset listener is stored as the manager's state listener.
        RicohConnectManager.INSTANCE.setStateListener(listener);
    }

    @Override
    public void open(PathConfig config, CameraCallback callback)
    {
        new PhotoTaker(callback, config, RicohConnectManager.INSTANCE.getDisconnectListener()).takePhoto();
    }

    @Override
    public boolean isReady()
    {
        // Readiness is whatever connectBlocking reports; no flag is cached here.
        return RicohConnectManager.INSTANCE.connectBlocking();
    }

    @Override
    public CameraBrand getCameraType()
    {
        return CameraBrand.Ricoh;
    }

    @Override
    public String getModel()
    {
        // Null until device info is known.
        DeviceInfo deviceInfo = RicohConnectManager.INSTANCE.getDeviceInfo();

        if (deviceInfo != null)
        {
            return deviceInfo.getModel();
        }

        return null;
    }

    @Override
    public String getModelForBiz()
    {
        // This stays null for any model not listed below, and also when the device info or its
        // model is absent.
        String modelName = null;
        DeviceInfo deviceInfo = RicohConnectManager.INSTANCE.getDeviceInfo();

        if (deviceInfo != null)
        {
            String model = deviceInfo.getModel();

            if (model != null)
            {
                // Matching is exact and case-sensitive against the reported model string.
                switch (model)
                {
                    case "RICOH THETA Z1":
                        modelName = "理光 Theta Z1";
                        break;
                    case "RICOH THETA SC":
                        modelName = "理光 Theta SC";
                        break;
                    case "RICOH THETA S":
                        modelName = "理光 Theta S";
                        break;
                    case "RICOH THETA SC2":
                        modelName = "理光 Theta SC2";
                        break;
                    case "RICOH THETA V":
                        modelName = "理光 Theta V";
                        break;
                }
            }

        }
        return modelName;
    }

    @Override
    public String getSerialNumber()
    {
        DeviceInfo deviceInfo = RicohConnectManager.INSTANCE.getDeviceInfo();

        if (deviceInfo != null)
        {
            return deviceInfo.getSerialNumber();
        }

        return null;
    }

    @Override
    public String getFirmwareVersion()
    {
        DeviceInfo deviceInfo = RicohConnectManager.INSTANCE.getDeviceInfo();

        if (deviceInfo != null)
        {
            // The firmware version is read from the device-version field of the device info.
            return deviceInfo.getDeviceVersion();
        }

        return null;
    }

    @Override
    public void dispose()
    {
        RicohConnectManager.INSTANCE.dispose();
    }
}
