/*
 * Wraps a bound Android service that controls a camera and UART links, so callers use plain Java
 * methods and enums instead of raw binder calls and integer codes. start() binds asynchronously,
 * and mAirControlService stays null until the ServiceConnection receives the binder. Every query
 * and command checks that field first, so calls made before connection or after stop() return
 * default values or NOT_READY. Commands return a RetValue at once, and their outcomes arrive later
 * through the registered binder listener. That listener reposts each event onto the main thread
 * and turns integer codes into enums before calling the client's AirControlListener.
 */
package com.jalravo.sdk.aircontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jalravo.aircontrol.IAirControlListener;
import com.jalravo.aircontrol.IAirControlService;

public class AirController {
    private final String TAG = "AirController";

    /**
     * Used to bind and unbind the service; the constructor reads its main looper straight away, so
     * it must not be null.
     */
    private Context mContext = null;
    private AirControlListener mListener = null;
    /**
     * Remote proxy, null whenever there is no live connection: before onServiceConnected, after
     * onServiceDisconnected and after stop(). The connection callbacks write it and the public
     * query and command methods read it.
     */
    private IAirControlService mAirControlService = null;
    /**
     * Bound to the main looper; binder callbacks arrive on binder threads, and posting through
     * this handler makes every client listener call run on the main thread in the order it was
     * posted.
     */
    private Handler mHandler = null;

    public static final int UNKNOWN = -1;

    /**
     * Integer status codes exchanged with the service; toRetValue maps 0, 1, 2, 5 and 6, toResult
     * maps 0, 3 and 4, and any other value becomes UNKNOWN.
     */
    public static final int RES_SUCCESS = 0;
    public static final int RES_NOT_READY = 1;
    public static final int RES_WAIT_PENDING = 2;
    public static final int RES_FAIL = 3;
    public static final int RES_TIMEOUT = 4;
    public static final int RES_CAP_NOT_READY = 5;
    public static final int RES_NO_FREE_MEM = 6;

    /**
     * Mode codes sent through toggleCameraMode and received in onCaptureModeChanged; toInt and
     * toCaptureMode convert between these and CaptureMode.
     */
    public static final int CAP_MODE_PHOTO = 1;
    public static final int CAP_MODE_VIDEO = 2;

    /**
     * Immediate answer to a command call; REMOTE_ERROR is produced only locally when the binder
     * call throws, while NOT_READY comes either locally when unbound or from service code 1.
     */
    public enum RetValue {
        OK,
        NOT_READY,
        WAIT_PENDING,
        CAP_NOT_READY,
        NO_FREE_MEM,
        REMOTE_ERROR,
        UNKNOWN
    }

    /**
     * Final outcome of an earlier command, delivered asynchronously through the listener's ...Done
     * callbacks rather than returned from the command method.
     */
    public enum Result {
        SUCCESS,
        FAIL,
        TIMEOUT,
        UNKNOWN
    }

    public enum CaptureMode {
        PHOTO,
        VIDEO,
        UNKNOWN
    }

    public AirController(Context context, AirControlListener listener) {
        mListener = listener;
        mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
    }

    public void start() {
        // Binding completes later on the main thread, so calls made right after start() still see
        // a null service and report not-ready values.
        bindAirControlService();
    }

    public void stop() {
        unbindAirControlService();
    }

    /**
     * Returns 0 both when unbound and when the binder call throws, so a 0 cannot tell "no UARTs"
     * apart from "no connection".
     */
    public int getUartCount() {
        int uartCount = 0;

        if (mAirControlService == null) {
            return 0;
        }
        try {
            uartCount = mAirControlService.getUartCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return uartCount;
    }

    /**
     * Same pattern as getUartCount: 0 when unbound or on RemoteException, otherwise the service's
     * value for this id.
     */
    public int getUartBaudrate(int id) {
        int baudrate = 0;

        if (mAirControlService == null) {
            return 0;
        }
        try {
            baudrate = mAirControlService.getUartBaudrate(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return baudrate;
    }

    /**
     * Yields -1 when unbound or when the remote call throws, since the exception leaves the
     * initial value in place.
     */
    public int getVideoStreamId() {
        int streamId = -1;

        if (mAirControlService == null) {
            return -1;
        }
        try {
            streamId = mAirControlService.getVideoStreamId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return streamId;
    }

    /**
     * Yields -1 when unbound or on RemoteException; otherwise the value comes straight from the
     * service.
     */
    public int getFreeSpace() {
        int freeSpace = -1;

        if (mAirControlService == null) {
            return -1;
        }
        try {
            freeSpace = mAirControlService.getFreeSpace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return freeSpace;
    }

    /**
     * Photo is queried first and wins if both flags are true; the video query runs only when photo
     * is false. Neither flag set, no connection or a RemoteException all yield UNKNOWN.
     */
    public CaptureMode getCaptureMode() {
        boolean isPhotoMode = false;
        boolean isVideoMode = false;

        if (mAirControlService == null) {
            return CaptureMode.UNKNOWN;
        }
        try {
            isPhotoMode = mAirControlService.isPhotoCaptureMode();
            if (isPhotoMode) {
                return CaptureMode.PHOTO;
            }

            isVideoMode = mAirControlService.isVideoCaptureMode();
            if (isVideoMode) {
                return CaptureMode.VIDEO;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return CaptureMode.UNKNOWN;
    }

    /**
     * UNKNOWN is rejected before any remote call, so toInt never sends -1 from here. Example:
     * VIDEO becomes toInt 2, and a service reply of 0 gives OK; the mode change itself is reported
     * later through onToggleCaptureModeDone.
     */
    public RetValue toggleCaptureMode(CaptureMode mode) {
        if (mAirControlService == null) {
            return RetValue.NOT_READY;
        }

        if (mode == CaptureMode.UNKNOWN) {
            return RetValue.UNKNOWN;
        }

        try {
            return toRetValue(mAirControlService.toggleCameraMode(toInt(mode)));
        } catch (RemoteException e) {
            e.printStackTrace();
            return RetValue.REMOTE_ERROR;
        }
    }

    /**
     * OK only means the service accepted the request; the photo's outcome arrives later through
     * onTakePhotoDone as a Result.
     */
    public RetValue takePhoto() {
        if (mAirControlService == null) {
            return RetValue.NOT_READY;
        }

        try {
            return toRetValue(mAirControlService.takePhoto());
        } catch (RemoteException e) {
            e.printStackTrace();
            return RetValue.REMOTE_ERROR;
        }
    }

    /**
     * Same shape as takePhoto; completion is reported through onStartVideoRecordingDone, and
     * recording state through onVideoRecordingStatusChanged.
     */
    public RetValue startVideoRecording() {
        if (mAirControlService == null) {
            return RetValue.NOT_READY;
        }

        try {
            return toRetValue(mAirControlService.startVideoRecording());
        } catch (RemoteException e) {
            e.printStackTrace();
            return RetValue.REMOTE_ERROR;
        }
    }

    /**
     * Completion arrives through onStopVideoRecordingDone.
     */
    public RetValue stopVideoRecording() {
        if (mAirControlService == null) {
            return RetValue.NOT_READY;
        }

        try {
            return toRetValue(mAirControlService.stopVideoRecording());
        } catch (RemoteException e) {
            e.printStackTrace();
            return RetValue.REMOTE_ERROR;
        }
    }

    /**
     * The id is passed through unchecked; acceptance comes back here, and the outcome comes
     * through onSetVideoStreamIdDone.
     */
    public RetValue setVideoStreamId(int id) {
        if (mAirControlService == null) {
            return RetValue.NOT_READY;
        }

        try {
            return toRetValue(mAirControlService.setVideoStreamId(id));
        } catch (RemoteException e) {
            e.printStackTrace();
            return RetValue.REMOTE_ERROR;
        }
    }

    /**
     * Both arguments go to the service unchanged; the final outcome arrives through
     * onSetUartBaudrateDone.
     */
    public RetValue setUartBaudrate(int id, int baudrate) {
        if (mAirControlService == null) {
            return RetValue.NOT_READY;
        }

        try {
            return toRetValue(mAirControlService.setUartBaudrate(id, baudrate));
        } catch (RemoteException e) {
            e.printStackTrace();
            return RetValue.REMOTE_ERROR;
        }
    }

    protected void bindAirControlService() {
        Log.d(TAG, "bindAirControlService");

        Intent intent = new Intent();
        // Explicit package and class name target that one service component; with BIND_AUTO_CREATE
        // the system creates the service if it is not already running.
        intent.setClassName("com.jalravo.aircontrol", "com.jalravo.aircontrol.AirControlService");

        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    protected void unbindAirControlService() {
        Log.v(TAG, "unbindAirControlService");

        // The listener is unregistered while the proxy is still usable; this is skipped when the
        // connection never completed or has already dropped.
        if (mAirControlService != null) {
            try {
                mAirControlService.unregisterAirControlListener(mAirControlListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Android does not call onServiceDisconnected for a voluntary unbind, so the field is
        // cleared by hand here; unbindService throws IllegalArgumentException if nothing is bound,
        // so stop() must follow start().
        mContext.unbindService(mConnection);
        mAirControlService = null;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "AirControlService disconnected");
            // Fires when the service's process goes away while the binding remains; if the system
            // reconnects, onServiceConnected runs again and re-registers the listener.
            mAirControlService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "AirControlService connected");

            mAirControlService = IAirControlService.Stub.asInterface(service);
            try {
                // Separate try blocks, so a failed registration does not prevent the updateStatus
                // call below.
                mAirControlService.registerAirControlListener(mAirControlListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            try {
                // Called after registration, so any status the service pushes through the listener
                // in reply reaches this client.
                mAirControlService.updateStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Binder stub the service calls back on; each method only posts a Runnable to mHandler, so the
     * binder thread returns at once and the client's listener always runs on the main thread.
     */
    private IAirControlListener mAirControlListener = new IAirControlListener.Stub() {

        @Override
        public void onCameraReady(boolean ready) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onCameraReady:" + ready);
                    mListener.onCameraReady(ready);
                }
            });
        }

        @Override
        public void onCaptureReady(boolean ready) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onCaptureReady:" + ready);
                    mListener.onCaptureReady(ready);
                }
            });
        }

        @Override
        public void onToggleCaptureModeDone(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onToggleCaptureModeDone:" + result);
                    // The integer code is converted inside the Runnable; service codes 1, 2, 5 or
                    // 6 arrive here as Result.UNKNOWN.
                    mListener.onToggleCaptureModeDone(toResult(result));
                }
            });
        }

        @Override
        public void onUartReady(boolean ready) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onUartReady:" + ready);
                    mListener.onUartReady(ready);
                }
            });
        }

        @Override
        public void onTakePhotoDone(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onTakePhotoDone:" + result);
                    mListener.onTakePhotoDone(toResult(result));
                }
            });
        }

        @Override
        public void onStartVideoRecordingDone(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onStartVideoRecordingDone:" + result);
                    mListener.onStartVideoRecordingDone(toResult(result));
                }
            });
        }

        @Override
        public void onStopVideoRecordingDone(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onStopVideoRecordingDone:" + result);
                    mListener.onStopVideoRecordingDone(toResult(result));
                }
            });
        }

        @Override
        public void onSetVideoStreamIdDone(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onSetVideoStreamIdDone:" + result);
                    mListener.onSetVideoStreamIdDone(toResult(result));
                }
            });
        }

        @Override
        public void onVideoStreamIdChanged(final int streamId) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onVideoStreamIdChanged:" + streamId);
                    mListener.onVideoStreamIdChanged(streamId);
                }
            });
        }

        @Override
        public void onSetUartBaudrateDone(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onSetUartBaudrateDone:" + result);
                    mListener.onSetUartBaudrateDone(toResult(result));
                }
            });
        }

        @Override
        public void onVideoRecordingStatusChanged(final boolean isRecording) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onVideoRecordingStatusChanged:" + isRecording);
                    mListener.onVideoRecordingStatusChanged(isRecording);
                }
            });
        }

        @Override
        public void onCaptureModeChanged(final int mode) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onCaptureModeChanged:" + mode);
                    // Example: mode 2 becomes VIDEO, while any code other than 1 or 2 becomes
                    // UNKNOWN.
                    mListener.onCaptureModeChanged(toCaptureMode(mode));
                }
            });
        }

        @Override
        public void onFreeSpaceChanged(final int freeMB) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onFreeSpaceChanged:" + freeMB);
                    mListener.onFreeSpaceChanged(freeMB);
                }
            });
        }

        // Maps 0 to SUCCESS, 3 to FAIL and 4 to TIMEOUT; every other code, such as 1 or 5, stays
        // UNKNOWN.
        private Result toResult(int result) {
            Result r  = Result.UNKNOWN;
            switch (result) {
                case RES_SUCCESS:
                    r = Result.SUCCESS;
                    break;
                case RES_FAIL:
                    r = Result.FAIL;
                    break;
                case RES_TIMEOUT:
                    r = Result.TIMEOUT;
                    break;
                default:
                    break;
            }
            return r;
        }

        // Maps 1 to PHOTO and 2 to VIDEO, and anything else to UNKNOWN.
        private CaptureMode toCaptureMode(int mode) {
            CaptureMode c = CaptureMode.UNKNOWN;
            switch (mode) {
                case CAP_MODE_PHOTO:
                    c = CaptureMode.PHOTO;
                    break;
                case CAP_MODE_VIDEO:
                    c = CaptureMode.VIDEO;
                    break;
                default:
                    break;
            }
            return c;
        }
    };

    /**
     * PHOTO gives 1, VIDEO gives 2 and UNKNOWN gives -1; toggleCaptureMode filters UNKNOWN before
     * calling this.
     */
    private int toInt(CaptureMode mode) {
        int i = UNKNOWN;
        switch (mode) {
            case PHOTO:
                i = CAP_MODE_PHOTO;
                break;
            case VIDEO:
                i = CAP_MODE_VIDEO;
                break;
            default:
                break;
        }
        return i;
    }

    /**
     * Maps 0 to OK, 1 to NOT_READY, 2 to WAIT_PENDING, 5 to CAP_NOT_READY and 6 to NO_FREE_MEM;
     * codes 3 and 4 have no case here, so they return UNKNOWN like any other value.
     */
    private RetValue toRetValue(int ret) {
        RetValue r = RetValue.UNKNOWN;
        switch (ret) {
            case RES_SUCCESS:
                r = RetValue.OK;
                break;
            case RES_NOT_READY:
                r = RetValue.NOT_READY;
                break;
            case RES_WAIT_PENDING:
                r = RetValue.WAIT_PENDING;
                break;
            case RES_CAP_NOT_READY:
                r = RetValue.CAP_NOT_READY;
                break;
            case RES_NO_FREE_MEM:
                r = RetValue.NO_FREE_MEM;
                break;
            default:
                break;
        }
        return r;
    }

}
