/*
 * Shared behaviour for the panorama cameras. Each subclass supplies only its brand and a display
 * name. Every other call goes either to the camera SDK's shared singletons (settings for battery,
 * manager for capture, connector for readiness) or to a per-instance CameraConnectionManager built
 * for that brand. Connection handling starts through setStateListener and ends with dispose.
 * Model, serial and firmware come from the manager's firmware reader and are null while the reader
 * or its camera info is missing.
 */
package com.bravador.components.camera;

import com.bralelor.camera.library.cameramanager.HZCameraConnector;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZCameraStateModel;
import com.bravador.components.base.api.CameraCallback;
import com.bravador.components.base.api.CameraStateListener;
import com.bravador.components.base.api.PanoramaCamera;
import com.bravador.components.base.api.PathConfig;
import com.bravador.components.base.api.ProgressListener;
import com.bravador.components.base.api.Resettable;
import com.bravador.components.camera.capture.TakePhotoCallback;
import com.bravador.components.camera.connection.CameraConnectionManager;
import com.bravador.components.camera.connection.CameraInfo;
import com.bravador.components.camera.connection.FirmwareInfoReader;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCamera implements PanoramaCamera {
	/**
	 * Built while the superclass constructs, before subclass fields are set, so getCameraType must
	 * return a value that needs no subclass state, as the enum constants in the subclasses do.
	 */
	private final CameraConnectionManager connectionManager = new CameraConnectionManager(this.getCameraType());

	private FirmwareInfoReader getFirmwareReader() {
		return this.connectionManager.getFirmwareReader();
	}

	@Override
	public void requestBatteryLevel(ProgressListener callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		HZCameraSettings.sharedSettings().getSystemInfo(new BatteryInfoCallback(callback));
	}

	@Override
	public void setStateListener(CameraStateListener callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		// Registering a state listener goes through connectionManager.connect.
		this.connectionManager.connect(callback);
	}


	@Override
	public void setResetListener(Resettable callback) {
		// The Resettable goes to the connection manager's own state listener slot, separate from
		// the CameraStateListener passed to setStateListener.
		this.connectionManager.setStateListener(callback);
	}

	/**
	 * 单次全景拍摄
	 */
	@Override
	public void open(final PathConfig config, final CameraCallback callback) {
		Intrinsics.checkNotNullParameter(config, "config");
		Intrinsics.checkNotNullParameter(callback, "callback");


		// onStarted fires before the capture request is sent; later results go through
		// TakePhotoCallback, which gets this brand and the path config.
		callback.onStarted();


		HZCameraManager.sharedManager().takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval.kDelaySec3, new TakePhotoCallback(getCameraType(), config, callback));

	}


	@Override
	public boolean isReady() {
		HZCameraConnector sharedConnector = HZCameraConnector.sharedConnector();
		Intrinsics.checkNotNullExpressionValue(sharedConnector, "HZCameraConnector.sharedConnector()");
		return sharedConnector.isConnected();
	}

	@Override
	public String getModel() {
		FirmwareInfoReader firmwareReader = this.getFirmwareReader();
		// A null reader or missing info both yield null; the serial number and firmware version
		// below use the same chain.
		CameraInfo cameraInfo = firmwareReader != null ? firmwareReader.getInfo() : null;
		return cameraInfo != null ? cameraInfo.getModel() : null;

	}

	@Override
	public String getSerialNumber() {
		FirmwareInfoReader firmwareReader = this.getFirmwareReader();
		CameraInfo cameraInfo = firmwareReader != null ? firmwareReader.getInfo() : null;
		return cameraInfo != null ? cameraInfo.getSerialNumber() : null;

	}

	@Override
	public String getFirmwareVersion() {
		FirmwareInfoReader firmwareReader = this.getFirmwareReader();
		CameraInfo cameraInfo = firmwareReader != null ? firmwareReader.getInfo() : null;
		return cameraInfo != null ? cameraInfo.getFirmwareVersion() : null;

	}

	@Override
	public void dispose() {
		this.connectionManager.disconnect();
	}


}
