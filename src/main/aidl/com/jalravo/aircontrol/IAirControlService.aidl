package com.jalravo.aircontrol;

import com.jalravo.aircontrol.IAirControlListener;

interface IAirControlService {
    void registerAirControlListener(IAirControlListener listener);
    void unregisterAirControlListener(IAirControlListener listener);
    void updateStatus();
    int getUartCount();
    int getUartBaudrate(int id);
    int setUartBaudrate(int id, int baudrate);
    int getVideoStreamId();
    int setVideoStreamId(int id);
    int getFreeSpace();
    boolean isPhotoCaptureMode();
    boolean isVideoCaptureMode();
    int toggleCameraMode(int mode);
    int takePhoto();
    int startVideoRecording();
    int stopVideoRecording();
}
