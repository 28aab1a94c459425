package com.jalravo.aircontrol;

oneway interface IAirControlListener {
    void onCameraReady(boolean ready);
    void onCaptureReady(boolean ready);
    void onToggleCaptureModeDone(int result);
    void onUartReady(boolean ready);
    void onTakePhotoDone(int result);
    void onStartVideoRecordingDone(int result);
    void onStopVideoRecordingDone(int result);
    void onSetVideoStreamIdDone(int result);
    void onVideoStreamIdChanged(int streamId);
    void onSetUartBaudrateDone(int result);
    void onVideoRecordingStatusChanged(boolean isRecording);
    void onCaptureModeChanged(int mode);
    void onFreeSpaceChanged(int freeMB);
}
