package com.android.internal.telephony.d2d;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;

oneway interface ID2DInfoListener {
    void onD2DFrequencyListReceived();
    void onD2DServiceStatusChanged(in ServiceState serviceState);
    void onD2DInterferenceListReceived();
    void onD2DSignalStrengthChanged(in SignalStrength signalStrength);
    void onD2DULSpeedChanged(int uplinkSpeed, int downlinkSpeed);
    void onD2DAgcGcsChanged(int AgcMasterAntenna, int AgcSlaveAntenna);
    void onD2DAgcUavChanged(int AgcMasterAntenna, int AgcSlaveAntenna);
    void onD2DSnrGcsChanged(int snrMasterAntenna, int snrSlaveAntenna);
    void onD2DSnrUavChanged(int snrMasterAntenna, int snrSlaveAntenna);
    void onD2DRadioPowerChanged(boolean powerOn);
    void onRequestFreqNegotiationDone(int retCode);
    void onRequestSendCtrlCmdDone(int retCode);
    void onRequestGetFreqHopStateDone(int retCode, int adaptive, int bw);
    void onRequestGetDlFrequencyPointDone(int retCode, int index);
    void onRequestConfigBandwidthDone(int retCode);
    void onRequestFreqResetDone(int retCode);
    void onRequestFreqHopCtrlDone(int retCode);
}
