package com.galbedex.assistant;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galbedex.assistant.ui.activity.VideoViewActivity;
import com.galbedex.assistant.ui.widget.RCJoystickView;
import com.galbedex.basekit.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void joystickPushedUpSendsTheTiltCommand() throws Exception {
        SPUtil.INSTANCE.setBoolean(RuntimeEnvironment.getApplication(), "ENABLE_PANTILT", true);
        SPUtil.INSTANCE.setData(RuntimeEnvironment.getApplication(), "SP_VIDEO_TYPE", "SP_VIDEO_TYPE_UART");
        try (DatagramSocket gimbal = new DatagramSocket(13552)) {
            gimbal.setSoTimeout(5000);
            VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class).setup().get();
            RCJoystickView joystick = screen.findViewById(R.id.joystick_left);
            assertEquals(View.VISIBLE, joystick.getVisibility());
            joystick.layout(0, 0, 200, 200);
            Thread.sleep(300);
            long now = SystemClock.uptimeMillis();
            joystick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            joystick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 0, 0));
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            gimbal.receive(packet);
            assertEquals("AT+ANGLE -X1\r\n", new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII));
            ShadowLooper.idleMainLooper();
            screen.finish();
        }
    }
}
