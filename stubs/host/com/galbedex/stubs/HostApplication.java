// Robolectric stand-in for the controller's system: when the app starts under Robolectric, this
// shadow of Application registers the stand-ins for the controller's services and MCU, and starts
// the update server stand-in. Named in robolectric.properties, so every run and the start command
// get it.
package com.galbedex.stubs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

@Implements(Application.class)
public class HostApplication extends ShadowApplication {
    public static AirControlService airControl;
    public static D2DService d2d;

    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        airControl = new AirControlService();
        d2d = new D2DService();
        register("com.jalravo.aircontrol", "com.jalravo.aircontrol.AirControlService", airControl);
        register("com.pinecone.telephony", "com.pinecone.telephony.D2DService", d2d);
        Mcu.reset();
        UpdateServer.start();
    }

    private void register(String pkg, String cls, android.os.IBinder binder) {
        setComponentNameAndServiceForBindServiceForIntent(new Intent().setClassName(pkg, cls), new ComponentName(pkg, cls), binder);
    }
}
