/*
 * Walks the full round trip under Robolectric: two pictures in two folders, storage granted at
 * launch, the picker started, two pictures tapped and confirmed, and the launcher resumed to show
 * the delivered paths.
 */
package com.ixmetro.backgrounderaser;

import static com.lantanor.kgspicker.ui.PickerRobot.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.ui.PickerActivity;
import com.lantanor.kgspicker.ui.PickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void theLauncherOpensThePickerAndShowsWhatItDelivered() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        picture("Family", "b.png", Color.BLUE);
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        Device.answerPermissionPrompt(launcher.get(), true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), next.getComponent().getClassName());
        // Pausing and stopping the launcher here lets the later restart and resume run onResume,
        // which reads the paths the picker stored.
        launcher.pause().stop();

        ActivityController<PickerActivity> screen = open(PickerActivity.class);
        PickerFragment picker = picker(screen.get());
        // The pictures are tapped in reverse grid order, and the expected text follows the tap
        // order. This checks that selection order, not grid order, reaches the launcher.
        String first = pathAt(picker, 1), second = pathAt(picker, 0);
        tapPicture(picker, 1);
        tapPicture(picker, 0);
        tap(view(picker, R.id.done));
        assertTrue(screen.get().isFinishing());

        launcher.restart().resume();
        // setContentView put the TextView directly under the content frame, so it is that frame's
        // first child.
        TextView paths = (TextView) ((ViewGroup) launcher.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(first + "\n" + second, paths.getText().toString());
    }
}
