/*
 * Binds to an external D2D service, registers a listener for its events, and relays link state,
 * signal strength and pairing results to a D2dControlListener on the main thread. start binds,
 * then the ServiceConnection stores the service interface, registers mD2DInfoListener and asks for
 * current info; stop unregisters and unbinds. Binder callbacks update shared fields such as
 * mD2DLinkConnected and the RSRP values, then post listener calls through mHandler. Signal reports
 * are split into controller-side and aircraft-side readings, and each side combines a master and a
 * slave value into one reported number.
 */
package com.jalravo.sdk.d2dcontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.util.Log;

import com.android.internal.telephony.d2d.ID2DInfoListener;
import com.android.internal.telephony.d2d.ID2DService;

public class D2dController {

    private static final String TAG = "D2dController";
    /**
     * Marks "no reading yet": every RSRP field starts here, and the combining code treats it as
     * absent, since Math.max would otherwise always choose it.
     */
    private static final int INVALID = Integer.MAX_VALUE;

    private Context mContext;

    private D2dControlListener mListener;
    /**
     * Built on the context's main looper, so every listener call posted through it runs on the
     * main thread even though service callbacks arrive on binder threads.
     */
    private Handler mHandler;

    /**
     * Master and slave readings for each side, plus the combined value per side; the report fields
     * are what onControllerSignalChanged and onAirSignalChanged receive.
     */
    private int mControllerMasterRsrp = INVALID;
    private int mControllerSlaveRsrp = INVALID;
    private int mReportAirRsrp = INVALID;
    private int mReportControllerRsrp = INVALID;

    private int mAirMasterRsrp = INVALID;
    private int mAirSlaveRsrp = INVALID;

    /**
     * Written by onD2DServiceStatusChanged; signal changes reach the listener only while it is
     * true, though the readings are stored either way.
     */
    private boolean mD2DLinkConnected = false;

    private ID2DService mD2DService = null;

    public D2dController(Context context, D2dControlListener listener){
        mListener = listener;
        mContext = context;

        mHandler = new Handler(mContext.getMainLooper());
    }

    /**
     * bindService is asynchronous, so the service becomes usable only after onServiceConnected
     * runs, not when start returns.
     */
    public void start(){
        bindToD2DService();
    }

    /**
     * Unregisters the listener if a service is held, then unbinds; clearing mD2DService lets a
     * later start bind again.
     */
    public void stop(){
        unbindToD2DService();
    }

    /**
     * Needs a connected service, since mD2DService is null before onServiceConnected. The outcome
     * arrives later through onRequestFreqNegotiationDone, which calls onPairAirDone; a request
     * that fails to reach the service reports a failed pairing at once.
     */
    public void requestPairAir(){
        try {
            mD2DService.requestD2dFreqNegotiation();
        } catch (RemoteException e) {
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onPairAirDone(false);
                }
            });
        }
    }

    /**
     * Receives service events on binder threads; only status changes, signal strength and
     * frequency-negotiation results are acted on, and the other callbacks do nothing.
     */
    private ID2DInfoListener mD2DInfoListener = new ID2DInfoListener.Stub() {
        @Override
        public void onD2DFrequencyListReceived() throws RemoteException {

        }

        @Override
        public void onD2DServiceStatusChanged(ServiceState serviceState)
                throws RemoteException {
            Log.v(TAG, "onD2DServiceStatusChanged: service state = " + serviceState);
            // STATE_IN_SERVICE counts as connected and every other state as disconnected; the
            // listener is told on every status callback, even when the value has not changed.
            if(serviceState.getState() == ServiceState.STATE_IN_SERVICE){
                mD2DLinkConnected = true;
            } else {
                mD2DLinkConnected = false;
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onLinkConnectionChanged(mD2DLinkConnected);
                }
            });
        }

        @Override
        public void onD2DInterferenceListReceived() throws RemoteException {
        }

        @Override
        public void onD2DSignalStrengthChanged(SignalStrength signalStrength)
                throws RemoteException {

            // The three getters are called by reflection and cast to Integer; if any is missing or
            // fails, the exception is caught and printed, and no listener call is made for this
            // report.
            try {
                int lteRsrp = (Integer) signalStrength.getClass().getMethod("getLteRsrq").invoke(signalStrength);
                int controllerRsrp = (Integer) signalStrength.getClass().getMethod("getLteRsrp").invoke(signalStrength);
                int airRsrp = (Integer) signalStrength.getClass().getMethod("getLteSignalStrength").invoke(signalStrength);

                // A valid RSRQ marks a controller-side report, an invalid one an aircraft-side report
                if (lteRsrp != Integer.MAX_VALUE) {
                    // A valid master reading replaces the combined value outright before the slave
                    // reading is folded in. Without a fresh master reading, the previous combined
                    // value stays in the maximum, so a slave reading of -95 after a reported -85
                    // leaves -85.
                    if(controllerRsrp != Integer.MAX_VALUE){
                        //有效值，控制端主模块
                        mControllerMasterRsrp = controllerRsrp;
                        mReportControllerRsrp = mControllerMasterRsrp;
                    }

                    // The slave value is negated before the comparison. For example, 85 becomes
                    // -85, and against a master of -90 the reported value is -85. With no valid
                    // master reading yet, the slave value is reported.
                    if(airRsrp != 99) {
                        //有效值，控制端从模块
                        mControllerSlaveRsrp = airRsrp * -1;
                        mReportControllerRsrp = mReportControllerRsrp == INVALID ? mControllerSlaveRsrp
                                : Math.max(mReportControllerRsrp, mControllerSlaveRsrp);
                    }

                    Log.d(TAG, "onD2DSignalStrengthChanged: controller:" + mControllerMasterRsrp + " " + mControllerSlaveRsrp);

                    // The combined value is updated even while the link is down; it is only the
                    // listener call that waits for mD2DLinkConnected.
                    if (mD2DLinkConnected) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onControllerSignalChanged(mReportControllerRsrp);
                            }
                        });
                    }

                } else {
                    // Same scheme for the aircraft side: the air fields are written, a slave value
                    // of 99 is skipped, and the result goes to onAirSignalChanged.
                    if(controllerRsrp != Integer.MAX_VALUE) {
                        //有效值，飞行器端主模块
                        mAirMasterRsrp = controllerRsrp;
                        mReportAirRsrp = mAirMasterRsrp;
                    }

                    if(airRsrp != 99) {
                        //有效值，飞行器端从模块
                        mAirSlaveRsrp = airRsrp * -1;
                        mReportAirRsrp = mReportAirRsrp == INVALID ? mAirSlaveRsrp
                                : Math.max(mReportAirRsrp, mAirSlaveRsrp);
                    }

                    Log.d(TAG, "onD2DSignalStrengthChanged: air:" + mAirMasterRsrp + " " + mAirSlaveRsrp);

                    if (mD2DLinkConnected) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onAirSignalChanged(mReportAirRsrp);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onD2DULSpeedChanged(int uplinkSpeed, int downlinkSpeed)
                throws RemoteException {
        }

        @Override
        public void onD2DAgcGcsChanged(int AgcMasterAntenna, int AgcSlaveAntenna)
                throws RemoteException {
        }

        @Override
        public void onD2DAgcUavChanged(int AgcMasterAntenna, int AgcSlaveAntenna)
                throws RemoteException {
        }

        @Override
        public void onD2DSnrGcsChanged(int snrMasterAntenna, int snrSlaveAntenna)
                throws RemoteException {
        }

        @Override
        public void onD2DSnrUavChanged(int snrMasterAntenna, int snrSlaveAntenna)
                throws RemoteException {
        }

        @Override
        public void onD2DRadioPowerChanged(boolean powerOn) throws RemoteException {
        }

        // Completes requestPairAir: a retCode of 0 reports success and any other code reports
        // failure.
        @Override
        public void onRequestFreqNegotiationDone(int retCode) throws RemoteException {
            Log.d(TAG, "Pair is done " + retCode);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onPairAirDone(retCode == 0);
                }
            });
        }

        @Override
        public void onRequestSendCtrlCmdDone(int retCode) throws RemoteException {
        }

        @Override
        public void onRequestGetFreqHopStateDone(int retCode,
                                                 int adaptive, int bw) throws RemoteException {
        }

        @Override
        public void onRequestGetDlFrequencyPointDone(int retCode, int index)
                throws RemoteException {
        }

        @Override
        public void onRequestConfigBandwidthDone(int retCode) throws RemoteException {
        }

        @Override
        public void onRequestFreqResetDone(int retCode) throws RemoteException {
        }

        @Override
        public void onRequestFreqHopCtrlDone(int retCode) throws RemoteException {
        }
    };

    /**
     * The early return applies only after onServiceConnected has stored the service reference; the
     * component to bind is fixed by package and class name.
     */
    protected void bindToD2DService() {
        Log.v(TAG, "bindToD2DService");
        if (mD2DService != null) {
            Log.v(TAG, "Already bindToD2DService");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName("com.pinecone.telephony",
                "com.pinecone.telephony.D2DService");
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unregistering comes before unbinding because it needs the live service reference; any
     * failure there is printed and does not stop the unbind.
     */
    protected void unbindToD2DService() {
        Log.v(TAG, "unbindToD2DService");
        if (mD2DService != null) {
            try {
                mD2DService.unregisterCallback(mD2DInfoListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mContext.unbindService(mConnection);
        mD2DService = null;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "D2DService connected");
            // asInterface wraps the binder so that calls on mD2DService reach the bound service.
            mD2DService = ID2DService.Stub.asInterface(service);

            try {
                // The listener is registered before requestGetD2dInfo so that it is in place
                // before the info request is sent; each RemoteException is caught on its own, so a
                // failed registration does not block the request.
                mD2DService.registerForD2dInfoChanged(mD2DInfoListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            try{
                mD2DService.requestGetD2dInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "D2DService disconnected");
            // Only the reference is cleared; mD2DLinkConnected and the stored RSRP values keep
            // their last values, and the listener is not told.
            mD2DService = null;
        }
    };
}
