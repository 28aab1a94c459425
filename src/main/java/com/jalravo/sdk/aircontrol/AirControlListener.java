/*
 * Callbacks for the air unit. They report whether the camera, capture and UART are ready, and the
 * results of commands such as taking a photo, starting or stopping recording, switching stream id
 * or capture mode, and setting the baud rate. They also report changes to recording status,
 * capture mode, stream id and free space.
 */
package com.jalravo.sdk.aircontrol;

/**
 * AirController's callbacks, always called on the main thread.
 */
public interface AirControlListener {
    void onCameraReady(boolean ready);

    void onCaptureReady(boolean ready);

    void onToggleCaptureModeDone(AirController.Result result);

    void onUartReady(boolean ready);

    void onTakePhotoDone(AirController.Result result);

    void onStartVideoRecordingDone(AirController.Result result);

    void onStopVideoRecordingDone(AirController.Result result);

    void onSetVideoStreamIdDone(AirController.Result result);

    void onVideoStreamIdChanged(int streamId);

    void onSetUartBaudrateDone(AirController.Result result);

    void onVideoRecordingStatusChanged(boolean isRecording);

    void onCaptureModeChanged(AirController.CaptureMode mode);

    void onFreeSpaceChanged(int freeMB);
}
