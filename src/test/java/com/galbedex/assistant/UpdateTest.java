/*
 * Runs the app and firmware update flows. Opening home announces a newer app in a toast and then
 * opens its download link. The update screen compares the firmware version in Mcu with the offered
 * one, uploads the firmware file with progress, and disables the upgrade when the versions match.
 */
package com.galbedex.assistant;

import static com.galbedex.assistant.McuScreensTest.toasted;
import static com.galbedex.assistant.McuScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galbedex.assistant.ui.activity.DeviceUpdateActivity;
import com.galbedex.assistant.ui.activity.HomeActivity;
import com.galbedex.stubs.Mcu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void homeOffersTheNewerAppVersion() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Opening home is enough to start the app version check; its toast joins the new version's
        // name and notes on two lines.
        waitFor(() -> "Assistant 2.0\nFaster firmware upload".equals(ShadowToast.getTextOfLatestToast()));
        Application app = RuntimeEnvironment.getApplication();
        // The view intent is recorded on the application's shadow, not the activity's.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertTrue(view.getDataString().endsWith("download/app/h16tool-2.0.apk"));
    }

    @Test
    public void firmwareIsCheckedDownloadedAndUpgraded() throws Exception {
        DeviceUpdateActivity screen = Robolectric.buildActivity(DeviceUpdateActivity.class).setup().get();
        screen.findViewById(R.id.btn_check_update).performClick();
        waitFor(() -> screen.findViewById(R.id.btn_upgrade_now).isEnabled());
        String info = ((TextView) screen.findViewById(R.id.tv_upadte_data)).getText().toString();
        // With Mcu's version 1.0 the screen offers an upgrade, naming the model H16 and showing
        // the character 是.
        assertTrue(info, info.contains("H16") && info.contains("1.0") && info.contains("是"));
        screen.findViewById(R.id.btn_upgrade_now).performClick();
        waitFor(() -> toasted(screen, R.string.upgrade_successful));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.pb_update)).getProgress());
        byte[] sent = Mcu.firmware.toByteArray();
        byte[] file = Files.readAllBytes(new File("stubs/server/download/firmware/h16_fw_1.2.bin").toPath());
        // The upload is 6144 bytes; only its first file.length bytes are compared with the
        // firmware file under stubs/server.
        assertEquals(6144, sent.length);
        for (int i = 0; i < file.length; i++) assertEquals(file[i], sent[i]);
    }

    @Test
    public void sameFirmwareVersionOffersNoUpgrade() {
        Mcu.version = new byte[] {1, 2};
        DeviceUpdateActivity screen = Robolectric.buildActivity(DeviceUpdateActivity.class).setup().get();
        screen.findViewById(R.id.btn_check_update).performClick();
        TextView info = screen.findViewById(R.id.tv_upadte_data);
        waitFor(() -> info.getText().toString().contains("否"));
        assertTrue(!screen.findViewById(R.id.btn_upgrade_now).isEnabled());
        // Mcu's fields are static, so the version is set back to 1.0, the value the upgrade test
        // expects to see.
        Mcu.version = new byte[] {1, 0};
    }
}
