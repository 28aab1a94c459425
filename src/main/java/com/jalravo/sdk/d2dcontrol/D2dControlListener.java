package com.jalravo.sdk.d2dcontrol;

/**
 * D2dController's callbacks, always called on the main thread. Signals are in dBm.
 */
public interface D2dControlListener {
    void onLinkConnectionChanged(boolean isConnect);

    void onAirSignalChanged(int signal);

    void onControllerSignalChanged(int signal);

    void onPairAirDone(boolean success);
}
