/*
 * Robolectric tests that build the baud-rate and link screens against controller objects held in
 * HostApplication fields and check the text those screens show. Each test sets those fields before
 * or between actions, clicks, then idles the main looper so posted work runs before it asserts.
 * waitFor, shared with McuScreensTest, is used where a result such as a toast arrives later.
 */
package com.galbedex.assistant;

import static com.galbedex.assistant.McuScreensTest.toasted;
import static com.galbedex.assistant.McuScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.galbedex.assistant.ui.activity.ContrabandActivity;
import com.galbedex.assistant.ui.activity.SettingBaudRateActivity;
import com.galbedex.stubs.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ControllerServicesTest {

    @Test
    public void baudRateScreenShowsAndSetsTheChosenUart() {
        SettingBaudRateActivity screen = Robolectric.buildActivity(SettingBaudRateActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView uart1 = screen.findViewById(R.id.info_uart1_baud);
        TextView uart2 = screen.findViewById(R.id.info_uart2_baud);
        // The starting rates come from airControl before any click: 115200 on UART1 and 57600 on
        // UART2.
        assertEquals("UART1 baud rate: 115200", uart1.getText().toString());
        assertEquals("UART2 baud rate: 57600", uart2.getText().toString());
        // With the rate field still empty, this click is expected to show the
        // please_enter_baud_rate toast.
        screen.findViewById(R.id.btn_setting).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> toasted(screen, R.string.please_enter_baud_rate));
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_uart)).setSelection(1);
        // Spinner position 1 selects UART2, so the next set should change only the second line.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.et_baud_rate)).setText("9600");
        screen.findViewById(R.id.btn_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("UART2 baud rate: 9600", uart2.getText().toString());
        // The first UART's stored rate stays 115200, so setting UART2 left slot 0 alone.
        assertEquals(115200, HostApplication.airControl.baudrates[0]);
        // With result set to 4, the test expects the timeout toast on the next click while the
        // field still holds 9600.
        HostApplication.airControl.result = 4;
        screen.findViewById(R.id.btn_setting).performClick();
        // The message is compared as literal text, not through a string resource, so rewording it
        // breaks this check.
        waitFor(() -> "Setting the UART baud rate timed out".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_baud_rate)).setText("99999999999");
        // The 11-digit value exceeds Int.MAX_VALUE, and the test expects the same prompt as for an
        // empty field.
        screen.findViewById(R.id.btn_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(toasted(screen, R.string.please_enter_baud_rate));
    }

    @Test
    public void contrabandShowsLinkSignalsAndPairing() {
        // Set before the screen is built, so the first readout already uses it.
        HostApplication.d2d.controllerSlave = 70;
        ContrabandActivity screen = Robolectric.buildActivity(ContrabandActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Link: connected", ((TextView) screen.findViewById(R.id.d2d_connection)).getText().toString());
        // The slave reading -70 beats the master -80 on the controller side.
        assertEquals("Controller signal: -70 dBm", ((TextView) screen.findViewById(R.id.d2d_signal_controller)).getText().toString());
        assertEquals("Air signal: -90 dBm", ((TextView) screen.findViewById(R.id.d2d_signal_air)).getText().toString());
        // pairResult 1 is expected to produce the contraband_failed prompt after the pair click.
        HostApplication.d2d.pairResult = 1;
        screen.findViewById(R.id.pair).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.contraband_failed), ((TextView) screen.findViewById(R.id.pair_prompt)).getText().toString());
    }

    @Test
    public void contrabandKeepsSignalsWhileTheLinkIsDown() {
        // With the link down from the start, the air line is expected to stop at its label with no
        // value.
        HostApplication.d2d.linked = false;
        ContrabandActivity screen = Robolectric.buildActivity(ContrabandActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Link: disconnected", ((TextView) screen.findViewById(R.id.d2d_connection)).getText().toString());
        assertEquals("Air signal: ", ((TextView) screen.findViewById(R.id.d2d_signal_air)).getText().toString());
    }

    @Test
    public void contrabandReportsTheSlaveWhileTheMasterIsInvalid() {
        // Both master readings are Integer.MAX_VALUE, and the screen is expected to show the slave
        // values negated: 70 becomes -70 and 75 becomes -75.
        HostApplication.d2d.controllerRsrp = Integer.MAX_VALUE;
        HostApplication.d2d.controllerSlave = 70;
        HostApplication.d2d.airRsrp = Integer.MAX_VALUE;
        HostApplication.d2d.airSlave = 75;
        ContrabandActivity screen = Robolectric.buildActivity(ContrabandActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Controller signal: -70 dBm", ((TextView) screen.findViewById(R.id.d2d_signal_controller)).getText().toString());
        assertEquals("Air signal: -75 dBm", ((TextView) screen.findViewById(R.id.d2d_signal_air)).getText().toString());
    }
}
