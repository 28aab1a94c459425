/*
 * Exercises the video screen and what it drives. The joystick and rocker send gimbal commands as
 * text over UDP to port 13552, and a double tap toggles the menu. Snapshot and recording go
 * through the airControl object of HostApplication. The tests also cover the settings screen with
 * its path event, VideoService's floating window, and the UART relay from port 13551 to 13559.
 * Tests that need a socket bind it themselves with a timeout and read with receive. openVideoView
 * reaches the video screen through the home button, and every controller put in opened is
 * destroyed after each test.
 */
package com.galbedex.assistant;

import static com.galbedex.assistant.McuScreensTest.toasted;
import static com.galbedex.assistant.McuScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbedex.assistant.bean.event.PathChangeEvent;
import com.galbedex.assistant.service.VideoService;
import com.galbedex.assistant.ui.activity.HomeActivity;
import com.galbedex.assistant.ui.activity.VideoSettingActivity;
import com.galbedex.assistant.ui.activity.VideoViewActivity;
import com.galbedex.assistant.ui.fragment.RockerFragment;
import com.galbedex.assistant.ui.widget.RCJoystickView;
import com.galbedex.assistant.ui.widget.WindowView;
import com.galbedex.assistant.utils.SocketHelper;
import com.galbedex.basekit.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Blocks for one datagram up to the socket's timeout and decodes at most 64 bytes as ASCII;
     * every gimbal command here fits.
     */
    private static String receive(DatagramSocket socket) throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[64], 64);
        socket.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
    }

    /** Screens and services a test opened; destroyed after it so that none stays on the EventBus. */
    private final List<ComponentController<?, ?>> opened = new ArrayList<>();

    @After
    public void destroyOpened() {
        for (ComponentController<?, ?> controller : opened) controller.destroy();
    }

    private VideoViewActivity openVideoView() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_video_view).performClick();
        // Builds the video screen from the exact intent home started. The controller is recorded
        // before setup, so it is destroyed even if setup throws.
        ActivityController<VideoViewActivity> video = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(home).getNextStartedActivity());
        opened.add(video);
        return video.setup().get();
    }

    @Test
    public void joystickSendsTiltOnlyForAStrongVerticalPush() throws Exception {
        // Pan-tilt enabled with UART video makes the left joystick visible.
        SPUtil.INSTANCE.setBoolean(app, "ENABLE_PANTILT", true);
        SPUtil.INSTANCE.setData(app, "SP_VIDEO_TYPE", "SP_VIDEO_TYPE_UART");
        // Binding 13552 first makes the screen's commands land on this socket. The 5 s timeout
        // turns a missing command into a failure rather than a hang.
        try (DatagramSocket gimbal = new DatagramSocket(13552)) {
            gimbal.setSoTimeout(5000);
            VideoViewActivity screen = openVideoView();
            RCJoystickView joystick = screen.findViewById(R.id.joystick_left);
            assertEquals(View.VISIBLE, joystick.getVisibility());
            // A 200 by 200 layout puts the stick's centre at 100, 100, so moving to 100, 0 is a
            // full push straight up.
            joystick.layout(0, 0, 200, 200);
            Thread.sleep(300);
            long now = SystemClock.uptimeMillis();
            joystick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            joystick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 0, 0));
            assertEquals("AT+ANGLE -X1\r\n", receive(gimbal));
            // Too weak (50 * sqrt 2 < 80), then sideways: nothing; the pull down that follows is the next command.
            screen.onMove(90f, 50f);
            screen.onMove(0f, 100f);
            // 270 degrees at strength 60 is a strong enough downward pull: 60 * sqrt 2 is about
            // 85, above 80.
            screen.onMove(270f, 60f);
            assertEquals("AT+ANGLE -X0\r\n", receive(gimbal));
        }
    }

    @Test
    public void doubleTapTogglesMenuAndFullScreen() {
        VideoViewActivity screen = openVideoView();
        View video = screen.findViewById(R.id.video);
        View menu = screen.findViewById(R.id.menu);
        // Looper time is advanced explicitly, so the gaps between clicks are measured on the clock
        // these idles move.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        video.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        video.performClick();
        // After clicks 400 ms apart the menu is visible. At 200 ms apart, the next click hides it
        // and sets FLAG_FULLSCREEN.
        assertEquals(View.VISIBLE, menu.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        video.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // A click only 100 ms later toggles back, so it pairs with the click that had just
        // toggled.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        video.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void snapshotAndRecordGoThroughTheAirController() {
        VideoViewActivity screen = openVideoView();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.floating_action_snapshot).performClick();
        // Each outcome comes back as a toast from the airControl object.
        waitFor(() -> "Taking a photo succeeded".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.floating_action_record).performClick();
        waitFor(() -> "Starting recording succeeded".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.floating_action_record).performClick();
        waitFor(() -> "Stopping recording succeeded".equals(ShadowToast.getTextOfLatestToast()));
        // Request code 1 on airControl makes the next snapshot report that it is not ready.
        com.galbedex.stubs.HostApplication.airControl.requestCode = 1;
        screen.findViewById(R.id.floating_action_snapshot).performClick();
        waitFor(() -> "Taking a photo : not ready".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Keeps the path of the last PathChangeEvent. The class and its method are public, as EventBus
     * subscribers must be, and the test registers it itself.
     */
    public static class PathEvents {
        String path;

        @Subscribe
        public void on(PathChangeEvent event) {
            path = event.getPath();
        }
    }

    @Test
    public void videoSettingsSaveThePathAndTheViewReloadsIt() {
        PathEvents events = new PathEvents();
        EventBus.getDefault().register(events);
        VideoViewActivity video = openVideoView();
        video.findViewById(R.id.floating_action_settings).performClick();
        // The settings screen is opened for a result, so its intent comes from the for-result
        // list, and the result is fed back by hand at the end.
        ShadowActivity.IntentForResult request = shadowOf(video).getNextStartedActivityForResult();
        ActivityController<VideoSettingActivity> settingsScreen = Robolectric.buildActivity(VideoSettingActivity.class, request.intent);
        opened.add(settingsScreen);
        VideoSettingActivity settings = settingsScreen.setup().get();
        settings.findViewById(R.id.view_video_path).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // It opens on the last custom path, none yet.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rbtn_custom)).isChecked());
        ((EditText) dialog.findViewById(R.id.et_passwd)).setText(" ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // A path of one space is refused like an empty one, with a toast, and the dialog stays
        // open.
        assertTrue(toasted(settings, R.string.please_address));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_passwd)).setText("rtsp://127.0.0.1:8554/cam2");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("CUSTOM", ((TextView) settings.findViewById(R.id.tv_video)).getText().toString());
        // A custom path is stored under CUSTOM_VIDEO_PATH, and the screen names its source CUSTOM.
        assertEquals("rtsp://127.0.0.1:8554/cam2", SPUtil.INSTANCE.getData(app, "CUSTOM_VIDEO_PATH"));
        settings.findViewById(R.id.view_video_path).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening the dialog fills the field with the stored custom path.
        assertEquals("rtsp://127.0.0.1:8554/cam2", ((EditText) dialog.findViewById(R.id.et_passwd)).getText().toString());
        ((RadioButton) dialog.findViewById(R.id.rbtn_uart_video)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // UART video stores a fixed UDP path on port 13559 and the UART type, and shows the
        // pan-tilt option.
        assertEquals("udp://@:13559", SPUtil.INSTANCE.getData(app, "VIDEO_PATH"));
        assertEquals("SP_VIDEO_TYPE_UART", SPUtil.INSTANCE.getData(app, "SP_VIDEO_TYPE"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.view_pan_tilt).getVisibility());
        ((CheckBox) settings.findViewById(R.id.checkbox_enable_guide_view)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.checkbox_pan_tilt)).setChecked(true);
        // The two checkboxes reach the video screen after one looper idle, while settings is still
        // open.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, video.findViewById(R.id.support_line_view).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.joystick_left).getVisibility());
        settings.finish();
        // Under Robolectric, finishing does not hand the result back, so the result code and
        // intent are passed to the video screen by hand. After that the subscriber holds the UART
        // path.
        shadowOf(video).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("udp://@:13559", events.path);
        // Unregistering keeps this subscriber from outliving the test on the default bus.
        EventBus.getDefault().unregister(events);
    }

    /** Two fingers placed closer than from, spread to from (where scaling begins), then to to. */
    private static void pinch(View view, float from, float to) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        long now = SystemClock.uptimeMillis();
        // For pinch(600, 900) the spreads are 500, 600 and 900. The fingers sit at 390 and 890,
        // then 340 and 940, then 190 and 1090, centred on x 640.
        float[] spreads = {from - 100, from, to};
        for (int step = 0; step < spreads.length; step++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].x = 640 - spreads[step] / 2;
            coords[1].x = 640 + spreads[step] / 2;
            // The first step adds the second finger with ACTION_POINTER_DOWN for pointer index 1,
            // which must follow an ACTION_DOWN for the first finger alone; later steps move both
            // fingers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // Each step is 20 ms after the previous one, all in one gesture started at now.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20L, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void pictureInPictureOpensTheFloatingWindow() {
        VideoViewActivity video = openVideoView();
        // Opening the video screen starts VideoService; the test builds the service from that
        // intent and drives its lifecycle itself.
        ServiceController<VideoService> serviceController = Robolectric.buildService(VideoService.class, shadowOf(app).getNextStartedService());
        opened.add(serviceController);
        VideoService service = serviceController.create().get();
        // Overlay permission is granted before the click that asks for the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        video.findViewById(R.id.floating_action_pip).performClick();
        ShadowLooper.idleMainLooper();
        // Going to picture-in-picture finishes the video screen and opens the service's window.
        assertTrue(video.isFinishing());
        assertTrue(service.isOpen());
        View window = null;
        // The floating window is looked up among the views the shadow window manager holds; the
        // last WindowView found is kept.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (view instanceof WindowView) window = view;
        }
        // 640 wide at the 1280x720 picture's ratio.
        assertEquals(360, window.getLayoutParams().height);
        // Drains earlier started activities, so the next one read is the one the tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A touch that moves 2 and 1 pixels within 50 ms counts as a tap and opens home.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 102, 101, 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        pinch(window, 600, 900);
        // A spread from 600 to 900 scales 640 by 1.5, giving 960.
        assertEquals(960, window.getLayoutParams().width);
        pinch(window, 600, 1200);
        // Spreading twice as far from 960 ends at 1280 by 720, the full size set in Config.
        assertEquals(1280, window.getLayoutParams().width);
        assertEquals(720, window.getLayoutParams().height);
        pinch(window, 1200, 400);
        // Pinching to a third ends at 640, not at a third of 1280.
        assertEquals(640, window.getLayoutParams().width);
        window.findViewById(R.id.iv_enlarge).performClick();
        assertFalse(service.isOpen());
        Intent enlarge = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), enlarge.getComponent().getClassName());
        // The start comes from the service's window, outside any activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, enlarge.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void floatingWindowShowsAFailedReloadAndGoesWithTheService() {
        VideoViewActivity video = openVideoView();
        ServiceController<VideoService> serviceController = Robolectric.buildService(VideoService.class, shadowOf(app).getNextStartedService());
        // Only create is called here; the destroy below is what must remove the window.
        serviceController.create();
        ShadowSettings.setCanDrawOverlays(true);
        video.findViewById(R.id.floating_action_pip).performClick();
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The newest view in the window manager is taken as the floating window.
        WindowView window = (WindowView) windows.getViews().get(windows.getViews().size() - 1);
        // The player's retry error reloads; a reload that cannot open is shown, not thrown.
        window.player("");
        // Clearing toasts makes sure playback_failed comes from this error.
        ShadowToast.reset();
        window.onError(null, -10000, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(toasted(video, R.string.playback_failed));
        serviceController.destroy();
        ShadowLooper.idleMainLooper();
        // Destroying the service takes the window out of the window manager.
        assertFalse(windows.getViews().contains(window));
    }

    /** Sends text from the UART port until the player port receives it; the relay's sockets open in the background. */
    private static String relayed(DatagramSocket uart, DatagramSocket player, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        // Up to 25 tries, each waiting up to the player socket's 200 ms timeout, give the relay
        // about five seconds.
        for (int i = 0; i < 25; i++) {
            uart.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), 13551));
            try {
                return receive(player);
            } catch (SocketTimeoutException e) {
                // the relay's sockets are still being opened
            }
        }
        // Returns null once every try has failed, which the calling assertEquals reports as a
        // mismatch.
        return null;
    }

    private static boolean portFree(int port) {
        // A port counts as free when a new socket can bind it; try-with-resources closes that
        // socket at once so the relay can bind the port again.
        try (DatagramSocket freed = new DatagramSocket(port)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void uartRelayForwardsFrom13551To13559UntilClosed() throws Exception {
        SocketHelper.INSTANCE.initSocket();
        // The test's UART socket sends from 13552 on loopback, and the player socket takes
        // whatever the relay forwards to 13559.
        try (DatagramSocket uart = new DatagramSocket(13552, InetAddress.getLoopbackAddress());
             DatagramSocket player = new DatagramSocket(13559)) {
            player.setSoTimeout(200);
            assertEquals("TS", relayed(uart, player, "TS"));
            // The source stays silent: closing alone must end the blocked receive and free both ports.
            SocketHelper.INSTANCE.closeSocket();
            // Both ports the relay holds, 13551 and 13558, must become bindable, showing its
            // sockets are closed.
            waitFor(() -> portFree(13551) && portFree(13558));
            SocketHelper.INSTANCE.initSocket();
            // A second initSocket after close starts a working relay again.
            assertEquals("T2", relayed(uart, player, "T2"));
        } finally {
            // Closing in finally runs even when an assertion fails, so the relay's ports are
            // released after the test.
            SocketHelper.INSTANCE.closeSocket();
        }
    }

    @Test
    public void rockerFragmentButtonsAndRockerSendGimbalCommands() throws Exception {
        try (DatagramSocket gimbal = new DatagramSocket(13552)) {
            gimbal.setSoTimeout(5000);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RockerFragment fragment = new RockerFragment();
            // commitNow attaches the fragment at once, so getView is non-null on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View view = fragment.getView();
            view.findViewById(R.id.floating_action_up).performClick();
            // The up, front and down buttons send pitch 180, 90 and 0.
            assertEquals("AT+ANGLE -P180\r\n", receive(gimbal));
            view.findViewById(R.id.floating_action_front).performClick();
            assertEquals("AT+ANGLE -P90\r\n", receive(gimbal));
            view.findViewById(R.id.floating_action_down).performClick();
            assertEquals("AT+ANGLE -P0\r\n", receive(gimbal));
            View rocker = view.findViewById(R.id.rockerView);
            // A 160 by 160 layout puts the rocker's centre at 80, 80.
            rocker.layout(0, 0, 160, 160);
            long now = SystemClock.uptimeMillis();
            rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 80, 80, 0));
            // A push to the right sends nothing; otherwise its command would be received before
            // the -X1 of the upward push.
            rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 80, 0));
            rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 10, 0));
            assertEquals("AT+ANGLE -X1\r\n", receive(gimbal));
            rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 90, 150, 0));
            assertEquals("AT+ANGLE -X0\r\n", receive(gimbal));
        }
    }
}
