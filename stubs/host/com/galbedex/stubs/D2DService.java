// Stand-in for the controller's com.pinecone.telephony/.D2DService (a system service, not
// rebuilt): on requestGetD2dInfo it reports the link state and the controller and air readings;
// on requestD2dFreqNegotiation it reports the pairing result. A run sets the values it reports.
package com.galbedex.stubs;

import android.os.RemoteException;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.android.internal.telephony.d2d.ID2DInfoListener;
import com.android.internal.telephony.d2d.ID2DService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class D2DService extends ID2DService.Stub {
    public boolean linked = true;
    /** Master RSRP and slave reading (positive, 99 when invalid) of the controller and the air side. */
    public int controllerRsrp = -80;
    public int controllerSlave = 99;
    public int airRsrp = -90;
    public int airSlave = 99;
    /** Pairing result code; 0 is success. */
    public int pairResult = 0;
    private final List<ID2DInfoListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerForD2dInfoChanged(ID2DInfoListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterCallback(ID2DInfoListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void requestGetD2dInfo() throws RemoteException {
        ServiceState state = new ServiceState();
        state.setState(linked ? ServiceState.STATE_IN_SERVICE : ServiceState.STATE_OUT_OF_SERVICE);
        for (ID2DInfoListener l : listeners) {
            l.onD2DServiceStatusChanged(state);
            // A valid RSRQ marks the controller's report, an invalid one the air side's.
            l.onD2DSignalStrengthChanged(new Reading(-10, controllerRsrp, controllerSlave));
            l.onD2DSignalStrengthChanged(new Reading(Integer.MAX_VALUE, airRsrp, airSlave));
        }
    }

    @Override
    public void requestD2dFreqNegotiation() throws RemoteException {
        for (ID2DInfoListener l : listeners) l.onRequestFreqNegotiationDone(pairResult);
    }

    /** A signal report carrying the three readings that D2dController reads by name. */
    public static class Reading extends SignalStrength {
        private final int rsrq;
        private final int rsrp;
        private final int slave;

        public Reading(int rsrq, int rsrp, int slave) {
            this.rsrq = rsrq;
            this.rsrp = rsrp;
            this.slave = slave;
        }

        @Override
        public int getLteRsrq() {
            return rsrq;
        }

        @Override
        public int getLteRsrp() {
            return rsrp;
        }

        @Override
        public int getLteSignalStrength() {
            return slave;
        }
    }
}
