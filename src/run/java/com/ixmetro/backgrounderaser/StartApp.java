package com.ixmetro.backgrounderaser;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric as a phone would: the application from the manifest, then the
 * launcher. The pictures under -Dpictures (each sub-folder a gallery folder) are in the media
 * store, the user grants storage, and the screen that shows then is saved as -Dscreenshot (PNG).
 * Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        File[] folders = new File(System.getProperty("pictures")).listFiles(File::isDirectory);
        for (File folder : folders) {
            for (File picture : folder.listFiles(File::isFile)) {
                Device.addPicture(picture, folder.getName());
            }
        }
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.answerPermissionPrompt(launcher, true);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher opened nothing", next);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();
        Device.waitUntil(() -> false);
        Device.screenshot(screen, new File(System.getProperty("screenshot")));
    }
}
