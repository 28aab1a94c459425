// Small replacement for usb-serial-for-android's UsbSerialProber (not served by any registry
// here): built from the probe table of the devices it may open.
package com.hoho.android.usbserial.driver;

public class UsbSerialProber {
    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }
}
