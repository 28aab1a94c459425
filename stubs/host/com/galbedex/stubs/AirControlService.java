// Stand-in for the controller's com.jalravo.aircontrol/.AirControlService (a system service, not
// rebuilt): two UARTs whose baud rates are kept when set, photo and record requests that answer
// with a return code and then report their result, all through the registered listeners.
package com.galbedex.stubs;

import android.os.RemoteException;

import com.jalravo.aircontrol.IAirControlListener;
import com.jalravo.aircontrol.IAirControlService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirControlService extends IAirControlService.Stub {
    public final int[] baudrates = {115200, 57600};
    /** Return code for photo and record requests; 0 is RES_SUCCESS. */
    public int requestCode = 0;
    /** Result reported after a request or a baud-rate change; 0 success, 3 fail, 4 timeout. */
    public int result = 0;
    private boolean recording;
    private final List<IAirControlListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerAirControlListener(IAirControlListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterAirControlListener(IAirControlListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void updateStatus() throws RemoteException {
        for (IAirControlListener l : listeners) {
            l.onUartReady(true);
            l.onVideoRecordingStatusChanged(recording);
        }
    }

    @Override
    public int getUartCount() {
        return baudrates.length;
    }

    @Override
    public int getUartBaudrate(int id) {
        return id >= 1 && id <= baudrates.length ? baudrates[id - 1] : 0;
    }

    @Override
    public int setUartBaudrate(int id, int baudrate) throws RemoteException {
        if (id < 1 || id > baudrates.length) return 3;
        if (result == 0) baudrates[id - 1] = baudrate;
        for (IAirControlListener l : listeners) l.onSetUartBaudrateDone(result);
        return 0;
    }

    @Override
    public int getVideoStreamId() {
        return 0;
    }

    @Override
    public int setVideoStreamId(int id) {
        return 0;
    }

    @Override
    public int getFreeSpace() {
        return 1024;
    }

    @Override
    public boolean isPhotoCaptureMode() {
        return true;
    }

    @Override
    public boolean isVideoCaptureMode() {
        return false;
    }

    @Override
    public int toggleCameraMode(int mode) {
        return 0;
    }

    @Override
    public int takePhoto() throws RemoteException {
        if (requestCode == 0) for (IAirControlListener l : listeners) l.onTakePhotoDone(result);
        return requestCode;
    }

    @Override
    public int startVideoRecording() throws RemoteException {
        if (requestCode != 0) return requestCode;
        recording = result == 0;
        for (IAirControlListener l : listeners) l.onStartVideoRecordingDone(result);
        return 0;
    }

    @Override
    public int stopVideoRecording() throws RemoteException {
        if (requestCode != 0) return requestCode;
        recording = false;
        for (IAirControlListener l : listeners) l.onStopVideoRecordingDone(result);
        return 0;
    }
}
