// Small replacement for usb-serial-for-android's CDC/ACM driver (not served by any registry here):
// the app only names this class in a probe table.
package com.hoho.android.usbserial.driver;

public class CdcAcmSerialDriver {
}
