/*
 * Builds the home screen under Robolectric and checks that its five navigation buttons are visible
 * with their English labels and that the test button is hidden. It then clicks the first four
 * buttons and checks which screen each one starts.
 */
package com.galbedex.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.galbedex.assistant.ui.activity.ChangeModeActivity;
import com.galbedex.assistant.ui.activity.ChannelCheckActivity;
import com.galbedex.assistant.ui.activity.ContrabandActivity;
import com.galbedex.assistant.ui.activity.HomeActivity;
import com.galbedex.assistant.ui.activity.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsItsButtonsAndOpensEachScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first four ids line up, index by index, with the screens array below. The fifth,
        // advanced parameters, is only checked for label and visibility; its click is covered by
        // the password test.
        int[] ids = {R.id.btn_change_mode, R.id.btn_channel_check, R.id.btn_video_view, R.id.btn_contraband, R.id.btn_advanced_parameters};
        String[] labels = {"Change mode", "Channel check", "Video view", "Contraband", "Advanced parameters"};
        for (int i = 0; i < ids.length; i++) {
            Button button = home.findViewById(ids[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(labels[i], button.getText().toString());
        }
        assertEquals(View.GONE, home.findViewById(R.id.btn_test).getVisibility());

        Class<?>[] screens = {ChangeModeActivity.class, ChannelCheckActivity.class, VideoViewActivity.class, ContrabandActivity.class};
        for (int i = 0; i < screens.length; i++) {
            home.findViewById(ids[i]).performClick();
            // getNextStartedActivity takes the oldest recorded intent, so each click's intent is
            // used up before the next click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
