/*
 * Drives PermissionHelper's two-step storage request on a real MainActivity, answering each prompt
 * through Device and recording the listener's calls in answers. The tests check the order: write
 * is asked first, and read only after write is granted. They also check that the listener hears
 * once per chain, and that a null listener causes no prompt at all.
 */
package com.lantanor.kgspicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ixmetro.backgrounderaser.Device;
import com.ixmetro.backgrounderaser.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private final List<String> answers = new ArrayList<>();
    private final PermissionHelper.PermissionListener listener = new PermissionHelper.PermissionListener() {
        public void onGranted() { answers.add("granted"); }
        public void onRefused() { answers.add("refused"); }
    };

    /** An activity that hands permission results on to Nammu, its own storage prompt answered. */
    private static MainActivity host() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher asks for storage as it starts. Refusing that prompt here clears it and
        // leaves write permission ungranted, which the first test asserts.
        Device.answerPermissionPrompt(activity, false);
        return activity;
    }

    private static String[] lastAsked(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request.requestedPermissions;
    }

    @Test
    public void writeIsAskedThenReadAndBothGrantedEndsGranted() {
        MainActivity activity = host();
        assertFalse(PermissionHelper.hasWriteStoragePermission(activity));
        PermissionHelper.requestWriteThenReadStorage(activity, listener);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, lastAsked(activity));
        Device.answerPermissionPrompt(activity, true);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, lastAsked(activity));
        // After the first grant the listener is still silent; only the end of the chain reports.
        assertTrue(answers.isEmpty());
        Device.answerPermissionPrompt(activity, true);
        assertEquals(List.of("granted"), answers);
        assertTrue(PermissionHelper.hasWriteStoragePermission(activity));
    }

    @Test
    public void aRefusalEndsTheChain() {
        MainActivity activity = host();
        PermissionHelper.requestWriteThenReadStorage(activity, listener);
        ShadowActivity.PermissionsRequest write = shadowOf(activity).getLastRequestedPermission();
        Device.answerPermissionPrompt(activity, false);
        // The same request object means no read prompt followed the refused write.
        assertSame(write, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("refused"), answers);

        // A second chain on the same activity: write is granted and read refused, which also ends
        // in a single refused.
        PermissionHelper.requestWriteThenReadStorage(activity, listener);
        Device.answerPermissionPrompt(activity, true);
        Device.answerPermissionPrompt(activity, false);
        assertEquals(List.of("refused", "refused"), answers);
    }

    @Test
    public void aNullListenerAsksNothing() {
        MainActivity activity = host();
        ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        PermissionHelper.requestWriteThenReadStorage(activity, null);
        // Comparing with the request from before the call shows that no new prompt was made.
        assertSame(before, shadowOf(activity).getLastRequestedPermission());
    }
}
