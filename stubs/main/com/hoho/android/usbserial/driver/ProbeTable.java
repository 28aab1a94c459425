// Small replacement for usb-serial-for-android's ProbeTable (not served by any registry here):
// maps a USB vendor/product id pair to the driver class that serves it.
package com.hoho.android.usbserial.driver;

import java.util.HashMap;
import java.util.Map;

public class ProbeTable {
    private final Map<Long, Class<?>> products = new HashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<?> driverClass) {
        products.put(((long) vendorId << 16) | productId, driverClass);
        return this;
    }
}
