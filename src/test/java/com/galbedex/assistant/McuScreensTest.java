/*
 * Drives the device-settings screens against Mcu. Each test sets Mcu's static fields, opens a
 * screen, clicks its buttons, menu items or dialogs, then checks both the widgets and what Mcu now
 * holds. Replies arrive asynchronously, so results are awaited with waitFor, which alternates
 * main-looper idling with short real sleeps until a condition holds. toasted compares the latest
 * toast with a string resource. frame builds raw reply datagrams for the local-socket path; menu,
 * answer, choose and pickMapping drive options menus and dialogs the way a user would.
 */
package com.galbedex.assistant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.assistant.ui.activity.AdvancedParametersActivity;
import com.galbedex.assistant.ui.activity.ChangeModeActivity;
import com.galbedex.assistant.ui.activity.ChannelCheckActivity;
import com.galbedex.assistant.ui.activity.CoachModeActivity;
import com.galbedex.assistant.ui.activity.KeyActivity;
import com.galbedex.assistant.ui.activity.HomeActivity;
import com.galbedex.assistant.ui.activity.KeyLockModeActivity;
import com.galbedex.assistant.ui.activity.RemoteControlSettingActivity;
import com.galbedex.assistant.ui.activity.SNActivity;
import com.galbedex.assistant.ui.activity.TC2RemoteControlSettingActivity;
import com.galbedex.basekit.utils.BusinessUtils;
import com.galbedex.basekit.utils.String2ByteArrayUtils;
import com.galbedex.stubs.Mcu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class McuScreensTest {

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, which gives a
     * condition roughly five seconds of real time. The real sleep lets work on other threads
     * finish before its posted results are run.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the loop runs anything posted during the last round before the final
        // check, which fails with "timed out".
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean toasted(Activity activity, int text) {
        // Compares wording, not identity, so any toast with the resource's text counts.
        return activity.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordOpensAdvancedParametersOnlyFor999() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_advanced_parameters).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_passwd)).setText("123");
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // A wrong password only toasts the error, and the dialog stays open for another try.
        assertTrue(toasted(home, R.string.password_error));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_passwd)).setText("999");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The right password starts the advanced screen within the click itself, with no looper
        // idle needed.
        assertEquals(AdvancedParametersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeModeReadsAndWritesTheHandMode() throws InterruptedException {
        // A reply with no mode bytes is passed over; the next read still gets through.
        Mcu.handMode = new byte[0];
        ChangeModeActivity screen = Robolectric.buildActivity(ChangeModeActivity.class).setup().get();
        // Real time for the read that the screen starts on setup to meet the empty reply before
        // Mcu gets two real mode bytes.
        Thread.sleep(300);
        Mcu.handMode = new byte[] {0, 1};
        shadowOf(screen).clickMenuItem(R.id.item_read);
        RadioButton jpn = screen.findViewById(R.id.rbtn_hand_jpn);
        // Mode bytes 0 and 1 are shown as the hand_jpn radio button.
        waitFor(jpn::isChecked);
        ((RadioButton) screen.findViewById(R.id.rbtn_hand_jpn_r)).setChecked(true);
        shadowOf(screen).clickMenuItem(R.id.item_write);
        waitFor(() -> toasted(screen, R.string.save_successful));
        // Choosing hand_jpn_r writes the bytes 01 01 back to Mcu.
        assertEquals("0101", String2ByteArrayUtils.INSTANCE.bytes2Hex(Mcu.handMode));
    }

    @Test
    public void channelBarsFollowTheB1Frames() {
        ChannelCheckActivity screen = Robolectric.buildActivity(ChannelCheckActivity.class).setup().get();
        int[] values = new int[16];
        // Channel i gets the value 60 * i, so channel 1 is 0 and channel 16 is 900.
        for (int i = 0; i < 16; i++) values[i] = 60 * i;
        SeekBar first = screen.findViewById(R.id.item1).findViewById(R.id.search_bar);
        SeekBar last = screen.findViewById(R.id.item16).findViewById(R.id.search_bar);
        // Frames are resent on every poll round until the last bar shows the expected value, so no
        // single frame has to arrive after the screen is ready.
        waitFor(() -> {
            Mcu.sendChannels(values);
            // A bar shows value * 5 / 8 + 874 in integer arithmetic: 900 * 5 = 4500, divided by 8
            // is 562, plus 874 gives 1436.
            return last.getProgress() == 900 * 5 / 8 + 874;
        });
        // Channel 1's value 0 maps to the offset alone, 874.
        assertEquals(874, first.getProgress());
        screen.finish();
    }

    @Test
    public void snReadsEmptyThenWhatWasSaved() {
        SNActivity screen = Robolectric.buildActivity(SNActivity.class).setup().get();
        screen.findViewById(R.id.buttonRead).performClick();
        // Before any save the read ends with the empty_sn toast.
        waitFor(() -> toasted(screen, R.string.empty_sn));
        for (int i = 0; i < 5; i++) screen.findViewById(R.id.tv_read).performClick();
        ((EditText) screen.findViewById(R.id.et_sn)).setText("A1B2C3D4");
        screen.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> toasted(screen, R.string.save_successful));
        screen.findViewById(R.id.buttonRead).performClick();
        TextView sn = screen.findViewById(R.id.tv_read);
        // The read-out shows the saved text after an "SN:" prefix.
        waitFor(() -> "SN:A1B2C3D4".equals(sn.getText().toString()));
    }

    @Test
    public void keyLockSaveRefusesAnUnselectedKey() {
        KeyLockModeActivity screen = Robolectric.buildActivity(KeyLockModeActivity.class).setup().get();
        Spinner a = screen.findViewById(R.id.spinnerA);
        // Waits for the read started on setup; spinner A reaching position 1 marks that it has
        // arrived.
        waitFor(() -> a.getSelectedItemPosition() == 1);
        ((Spinner) screen.findViewById(R.id.spinnerC)).setSelection(0);
        screen.findViewById(R.id.buttonSave).performClick();
        ShadowLooper.idleMainLooper();
        // Position 0 counts as unselected: save is refused with a toast that names key C.
        assertEquals("请选择\"C\"的模式", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spinnerC)).setSelection(3);
        screen.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> toasted(screen, R.string.save_successful));
        // Spinner C is the third key, index 2, and its position 3 is stored as mode 2.
        assertEquals(2, Mcu.keyLock[2]);
    }

    @Test
    public void remoteControlRowsComeFromTheReadAndGoBackOnWrite() {
        RemoteControlSettingActivity screen = Robolectric.buildActivity(RemoteControlSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The read on setup fills sixteen rows.
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Measuring and laying out by hand makes the RecyclerView create its row views, which
        // getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        EditText min = list.getChildAt(0).findViewById(R.id.editTextMin);
        assertEquals("1000", min.getText().toString());
        min.requestFocus();
        min.setText("850");
        // 850 turns on the error of the field's TextInputLayout as the text changes; 950 below is
        // the value that ends up written.
        assertTrue(((com.google.android.material.textfield.TextInputLayout) list.getChildAt(0).findViewById(R.id.textInputLayoutMin)).isErrorEnabled());
        min.setText("950");
        // Entry index 15 of row 0's sixteen-entry mapping menu is mapping 16.
        pickMapping(list, 0, 16, 15);
        shadowOf(screen).clickMenuItem(R.id.item_write);
        waitFor(() -> toasted(screen, R.string.save_successful));
        // Each channel takes five bytes in Mcu. Byte 0 of the first channel is its mapping, 16,
        // and byte 1 holds the minimum divided by ten, 950 giving 95.
        assertEquals(16, Mcu.channels[0]);
        assertEquals(95, Mcu.channels[1]);
    }

    @Test
    public void coachModeReadsAndWritesModeAndSwitchChannel() throws InterruptedException {
        Mcu.coach = new byte[0];
        CoachModeActivity screen = Robolectric.buildActivity(CoachModeActivity.class).setup().get();
        // As in the hand-mode test, time for the setup read to meet the empty reply before real
        // bytes are set.
        Thread.sleep(300);
        Mcu.coach = new byte[] {'M', 11};
        menu(screen, R.id.item_read);
        Spinner channel = screen.findViewById(R.id.spinner_sw);
        // Byte 11 shows as switch-channel position 2, and 'M' checks the coach radio button.
        waitFor(() -> channel.getSelectedItemPosition() == 2);
        assertTrue(((RadioButton) screen.findViewById(R.id.rbtn_coach)).isChecked());
        channel.setSelection(3);
        menu(screen, R.id.item_write);
        waitFor(() -> toasted(screen, R.string.save_successful));
        // Position 3 is written as 12 after 'M' (0x4D), so the stored byte is the position plus
        // nine: 11 reads as 2, and 3 writes as 12.
        assertEquals("4D0C", String2ByteArrayUtils.INSTANCE.bytes2Hex(Mcu.coach));
        ((RadioButton) screen.findViewById(R.id.rbtn_student)).setChecked(true);
        // Choosing student hides the switch-channel row, and the next write puts 'S' first.
        assertEquals(View.GONE, screen.findViewById(R.id.view_sw).getVisibility());
        menu(screen, R.id.item_write);
        waitFor(() -> Mcu.coach[0] == 'S');
    }

    @Test
    public void keyToneReadsAndWritesOnOrOff() {
        KeyActivity screen = Robolectric.buildActivity(KeyActivity.class).setup().get();
        RadioButton on = screen.findViewById(R.id.rbtn_open);
        // The setup read ends with rbtn_open checked.
        waitFor(on::isChecked);
        // Two replies in one datagram: both are handled.
        byte[] off = frame(0xC4, 0, 0);
        // Payload 0 0 turns the tone off on screen. The second payload is one the screen answers
        // with the save_successful toast.
        byte[] saved = frame(0xC4, 0x4F, 0x4B);
        byte[] both = java.util.Arrays.copyOf(off, off.length + saved.length);
        System.arraycopy(saved, 0, both, off.length, saved.length);
        // Both frames go out in a single delivery on the uart3app local socket.
        com.galbedex.stubs.ShadowLocalSocket.deliver("uart3app", both);
        waitFor(() -> toasted(screen, R.string.save_successful));
        assertTrue(((RadioButton) screen.findViewById(R.id.rbtn_close)).isChecked());
        on.setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rbtn_close)).setChecked(true);
        // Checking open and then close leaves close checked, so the save writes tone 0.
        screen.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> toasted(screen, R.string.save_successful));
        assertEquals(0, Mcu.keyTone);
        on.setChecked(true);
        screen.findViewById(R.id.buttonRead).performClick();
        // The read brings back the saved 0 from Mcu and rechecks close over the open set just
        // before.
        waitFor(((RadioButton) screen.findViewById(R.id.rbtn_close))::isChecked);
    }

    /** A device reply: header, command, length, payload and BCC. */
    private static byte[] frame(int command, int... payload) {
        // The header is the bytes of "vendorheader:", followed by the command byte.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes("vendorheader:".getBytes());
        out.write(command);
        // The length byte counts payload bytes only: 2 for both frames the tone test builds.
        out.write(payload.length);
        for (int b : payload) out.write(b);
        // The last byte is the XOR of every byte before it, header included. getBCCLength fits
        // here because, as the last test shows, it takes all bytes, while getBCC skips the final
        // one.
        out.write(BusinessUtils.INSTANCE.getBCCLength(out.toByteArray()));
        return out.toByteArray();
    }

    /** Chooses an item of the screen's options menu, as the action bar would. */
    static void menu(Activity screen, int item) {
        // PopupMenu supplies a real Menu instance. Passing it through the screen's own
        // onCreateOptionsMenu fills it, so findItem can return the item.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types a name into the latest AlertDialog's input, confirms with the positive button and
     * idles. The dialog is returned so callers can tell whether a new one replaced it.
     */
    private static AlertDialog answer(String name) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void choose(int item) {
        // Clicks an item of the latest list-style AlertDialog by index.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void remoteControlConfigsAreSavedLoadedRenamedAndDeleted() {
        RemoteControlSettingActivity screen = Robolectric.buildActivity(RemoteControlSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Config files are expected as name.json in this folder of Robolectric's external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "FUAV/Assistant");
        menu(screen, R.id.item_load_cfg);
        assertTrue(toasted(screen, R.string.config_no_found));
        menu(screen, R.id.item_save_cfg);
        // An empty name toasts a request, and a new naming dialog replaces the first one.
        AlertDialog first = answer("");
        assertTrue(toasted(screen, R.string.enter_filename_please));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first);
        answer("alpha");
        assertArrayEquals(new String[] {"alpha.json"}, folder.list());
        menu(screen, R.id.item_load_def_cfg);
        // Item 1 of the default list is the four-channel default; choosing it cuts the list to
        // four rows.
        assertEquals("default_4ch", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getItems()[1].toString());
        choose(1);
        assertEquals(4, list.getAdapter().getItemCount());
        menu(screen, R.id.item_load_cfg);
        // Item 0 of the saved list is alpha, the only file; loading it restores sixteen rows.
        choose(0);
        assertEquals("Loaded alpha", ShadowToast.getTextOfLatestToast());
        assertEquals(16, list.getAdapter().getItemCount());
        menu(screen, R.id.item_rename_cfg);
        choose(0);
        // Renaming to an empty name leaves the file as it was.
        answer("");
        assertArrayEquals(new String[] {"alpha.json"}, folder.list());
        menu(screen, R.id.item_rename_cfg);
        choose(0);
        answer("beta");
        assertArrayEquals(new String[] {"beta.json"}, folder.list());
        menu(screen, R.id.item_delete_cfg);
        choose(0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting asks for confirmation; its positive button removes the file and leaves the
        // folder empty.
        ShadowLooper.idleMainLooper();
        assertEquals(0, folder.list().length);
    }

    /**
     * Lays the list out so row views exist and opens the given row's mapping dialog. It then
     * checks that the dialog's menu list offers the expected number of entries and clicks one by
     * index. The menu list needs its own layout pass before getChildAt works.
     */
    private static void pickMapping(RecyclerView list, int row, int entries, int entry) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(row).findViewById(R.id.mapping).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.ry_menu);
        assertEquals(entries, menu.getAdapter().getItemCount());
        menu.measure(0, 0);
        menu.layout(0, 0, 500, 3000);
        menu.getChildAt(entry).performClick();
    }

    @Test
    public void tc2ShowsFourChannelsAndRefusesFewer() throws InterruptedException {
        TC2RemoteControlSettingActivity screen = Robolectric.buildActivity(TC2RemoteControlSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 1's mapping becomes entry index 3 of four, channel 4.
        pickMapping(list, 1, 4, 3);
        EditText max = list.getChildAt(1).findViewById(R.id.editTextMax);
        max.requestFocus();
        // An eleven-digit maximum turns on the field's error, yet the write below still ends in
        // save_successful.
        max.setText("99999999999");
        assertTrue(((com.google.android.material.textfield.TextInputLayout) list.getChildAt(1).findViewById(R.id.textInputLayoutMax)).isErrorEnabled());
        menu(screen, R.id.item_write);
        waitFor(() -> toasted(screen, R.string.save_successful));
        assertEquals(4, Mcu.channels[5]);
        // The write still covers sixteen channels of five bytes, 80 in all, though only four rows
        // are shown. Byte 5, the first byte of the second channel, holds row 1's mapping 4.
        assertEquals(16 * 5, Mcu.channels.length);
        // Mcu is cut to three channels and the second channel's mapping changed to 2. A reply this
        // short is refused, so row 1 keeps showing CH4.
        Mcu.channels = java.util.Arrays.copyOf(Mcu.channels, 3 * 5);
        Mcu.channels[5] = 2;
        menu(screen, R.id.item_read);
        // A fixed real pause instead of waitFor, since the expected outcome is that nothing
        // changes.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("CH4", ((TextView) list.getChildAt(1).findViewById(R.id.mapping)).getText().toString());
    }

    @Test
    public void bccIsTheXorOfAllBytesButTheLast() {
        // getBCC XORs every byte except the last: 0x12 ^ 0x34 = 0x26. getBCCLength includes the
        // last: 0x26 ^ 0x7F = 0x59.
        assertEquals((byte) (0x12 ^ 0x34), BusinessUtils.INSTANCE.getBCC(new byte[] {0x12, 0x34, 0x7F}));
        assertEquals((byte) (0x12 ^ 0x34 ^ 0x7F), BusinessUtils.INSTANCE.getBCCLength(new byte[] {0x12, 0x34, 0x7F}));
    }
}
