/*
 * Robolectric tests drive the picker screens end to end. Each test seeds pictures into named
 * folders, grants or refuses permissions and opens the picker from a throwaway activity. It then
 * taps cells, tabs and buttons. The tests check views, toasts, broadcasts and the lists collected
 * in the Options' delivered field. The application's queue of started activities is shared within
 * a test, so nextStarted calls must follow the launches they check, in order.
 */
package com.lantanor.kgspicker.ui;

import static com.lantanor.kgspicker.ui.PickerRobot.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmetro.backgrounderaser.Device;
import com.ixmetro.backgrounderaser.MainActivity;
import com.lantanor.kgspicker.PickerLauncher;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.kgsnavigationtabstrip.TabstripAdapter;
import com.lantanor.kgspicker.model.PurchaseEventMax;
import com.lantanor.mediapicker.Picker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Native graphics mode makes bitmaps really encode and decode pixels, which the coloured test
 * pictures and the undecodable-file test depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    /** The last activity started, past the system's permission prompts. */
    private static Intent nextStarted() {
        Intent intent;
        // Each getNextStartedActivity call removes one intent from the queue. Permission prompts
        // are skipped over, so one call may consume several intents, and it returns null once the
        // queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /**
     * Grants storage first so the picker starts without a prompt. It then checks that
     * PickerActivity is what gets launched, and returns that activity's picker fragment.
     */
    private static PickerFragment openPicker(Options options) throws Exception {
        grantStorage();
        Picker.getPicker().openPicker(Robolectric.buildActivity(Activity.class).setup().get(), options);
        // Asserting here also consumes the launch intent, so later nextStarted calls only see
        // activities started after the picker opened.
        assertEquals(PickerActivity.class.getName(), nextStarted().getComponent().getClassName());
        return picker(open(PickerActivity.class).get());
    }

    @Test
    public void openPickerRefusedShowsTheDeniedDialogWhoseButtonsOpenSettingsOrDismiss() {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refusing storage shows the denied dialog with the storage-only message, and no activity
        // is started.
        Device.answerPermissionPrompt(launcher, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.setting_storage), shadowOf(dialog).getMessage().toString());
        assertNull(nextStarted());
        // The positive button opens this app's details page in system settings, addressed by a
        // package URI, and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + launcher.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());

        // With the third option true, the request also includes CAMERA, and a refusal shows the
        // storage-and-camera message instead.
        Picker.getPicker().openPicker(launcher, new Options(1, 5, true));
        assertTrue(Arrays.asList(shadowOf(launcher).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.CAMERA));
        Device.answerPermissionPrompt(launcher, false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.setting_storage_camera), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog; no settings page or picker is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void launcherOpensPicker2ActivityWithTheLaunchOptions() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.answerPermissionPrompt(host, true);
        // Discards whatever the granted prompt started, so the next assertion sees only the
        // launcher's intent.
        nextStarted();
        Options options = new Options(1, 1, false);
        PickerLauncher.launch(host, options);
        assertEquals(Picker2Activity.class.getName(), nextStarted().getComponent().getClassName());
        PickerFragment picker = picker(open(Picker2Activity.class).get());
        tapPicture(picker, 0);
        // With a maximum of one, a single tap delivers the pick at once, with no tap on Done.
        assertEquals(1, options.delivered.size());
    }

    @Test
    public void foldersBecomeTabsAfterAllPhotosAndTabsMoveWithThePager() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        picture("Family", "b.png", Color.BLUE);
        picture("Family", "c.jpg", Color.GREEN);
        PickerFragment picker = openPicker(new Options(1, 5, false));
        RecyclerView tabs = view(picker, R.id.recyclerViewCategoryTabs);
        ViewPager pager = view(picker, R.id.mediaPager);
        // Two folders give three tabs: the all-photos tab first, then one per folder.
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("ALL PHOTOS", tabTitle(tabs, 0).getText().toString());
        assertEquals(3, page(picker).getAdapter().getItemCount());
        PagerFragment allPhotosPage = pageFragment(picker, 0);

        // The test does not fix the order of the folder tabs, so it finds the Family tab by its
        // title.
        int family = "FAMILY".equals(tabTitle(tabs, 1).getText().toString()) ? 1 : 2;
        tap(tabs.findViewHolderForAdapterPosition(family).itemView);
        Device.waitUntil(() -> page(picker) != null);
        assertEquals(family, pager.getCurrentItem());
        // The Family page holds only its two pictures, against three on the all-photos page.
        assertEquals(2, page(picker).getAdapter().getItemCount());
        assertEquals(Color.parseColor("#1D89FF"), tabTitle(tabs, family).getCurrentTextColor());
        assertEquals(Color.WHITE, tabTitle(tabs, 0).getCurrentTextColor());

        // 3 - family is the other folder tab: 1 gives 2 and 2 gives 1. Moving the pager must move
        // the tab selection with it.
        pager.setCurrentItem(3 - family);
        Device.idle();
        assertEquals(3 - family, ((TabstripAdapter) tabs.getAdapter()).getSelectedPosition());
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(3 - family).itemView.findViewById(R.id.indicatorContainer).getVisibility());
        // Once off screen, the first page leaves the fragment manager.
        pager.setCurrentItem(2, false);
        Device.idle();
        // A fragment that has been removed reports no fragment manager.
        assertNull(allPhotosPage.getFragmentManager());

        ((TabstripAdapter) tabs.getAdapter()).scrollToIntendedPosition(0);
        Device.idle();
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.indicatorContainer).getVisibility());
        assertEquals(View.INVISIBLE, tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.indicatorContainer).getVisibility());
    }

    /**
     * Searches the picker's child fragments for the page bound to the given adapter position.
     * Comparing through Integer.valueOf skips pages whose position is null. Returns null when no
     * page matches.
     */
    private static PagerFragment pageFragment(PickerFragment picker, int position) {
        for (Fragment fragment : picker.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PagerFragment && Integer.valueOf(position).equals(((PagerFragment) fragment).getPositionInAdapter())) {
                return (PagerFragment) fragment;
            }
        }
        return null;
    }

    private static TextView tabTitle(RecyclerView tabs, int position) {
        // Only works for tabs whose holder is currently bound; findViewHolderForAdapterPosition
        // returns null otherwise.
        return tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tabTitleTextView);
    }

    @Test
    public void noPicturesShowsTheEmptyView() throws Exception {
        grantStorage();
        Picker.getPicker().openPicker(Robolectric.buildActivity(Activity.class).setup().get(), new Options(1, 5, false));
        // Built directly rather than through nextStarted; with no pictures seeded, the empty
        // layout is what shows.
        PickerFragment picker = picker(Robolectric.buildActivity(PickerActivity.class).setup().visible().get());
        assertEquals(View.VISIBLE, view(picker, R.id.empty_picker_layout).getVisibility());
    }

    @Test
    public void withoutStorageTheSettingsOverlayShowsAndItsButtonAsksAgain() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        grantStorage();
        Picker.getPicker().openPicker(Robolectric.buildActivity(Activity.class).setup().get(), new Options(1, 5, false));
        ActivityController<PickerActivity> controller = Robolectric.buildActivity(PickerActivity.class).setup();
        // Storage is taken away while the activity is stopped, so the picker must check it again
        // when it resumes.
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        controller.restart().resume().visible();
        // Refusing the renewed prompt leaves the settings overlay visible over the picker.
        Device.answerPermissionPrompt(controller.get(), false);
        PickerFragment picker = picker(controller.get());
        assertEquals(View.VISIBLE, view(picker, R.id.settingContainerView).getVisibility());

        tap(view(picker, R.id.changePermissionButton));
        // Granting from the overlay's button hides the overlay, and a page is loaded after that.
        Device.answerPermissionPrompt(controller.get(), true);
        assertEquals(View.INVISIBLE, view(picker, R.id.settingContainerView).getVisibility());
        assertTrue(Device.waitUntil(() -> page(picker) != null));
    }

    @Test
    public void tapSelectsAndDeselectsDoneCountsAndDeliversInPickOrder() throws Exception {
        for (int i = 0; i < 3; i++) {
            picture("Holiday", i + ".jpg", Color.rgb(80 * i, 0, 0));
        }
        Options options = new Options(1, 5, false);
        PickerFragment picker = openPicker(options);
        Button done = view(picker, R.id.done);
        // Picks are made in the order 2, 0, 1, so Done counts three.
        tapPicture(picker, 2);
        tapPicture(picker, 0);
        tapPicture(picker, 1);
        assertEquals("( 3 ) DONE", done.getText().toString());
        assertEquals(View.VISIBLE, cell(picker, 1).findViewById(R.id.pickerSelectionIndicatorView).getVisibility());
        // A second tap on a picked cell removes it: the count drops to two and its indicator
        // hides. Nothing is delivered before Done.
        tapPicture(picker, 1);
        assertEquals("( 2 ) DONE", done.getText().toString());
        assertEquals(View.INVISIBLE, cell(picker, 1).findViewById(R.id.pickerSelectionIndicatorView).getVisibility());
        assertTrue(options.delivered.isEmpty());

        tap(done);
        // One delivery holds the picks in pick order, not grid order: picture 2, then picture 0.
        assertEquals(Arrays.asList(Arrays.asList(pathAt(picker, 2), pathAt(picker, 0))), options.delivered);
        // The add button delivers the same picks again, giving a second entry.
        tap(view(picker, R.id.addButton));
        assertEquals(2, options.delivered.size());
    }

    @Test
    public void aRefreshDropsPicksWhoseFolderIsGone() throws Exception {
        Uri holiday = picture("Holiday", "a.jpg", Color.RED);
        picture("Family", "b.jpg", Color.BLUE);
        Options options = new Options(1, 5, false);
        grantStorage();
        Picker.getPicker().openPicker(Robolectric.buildActivity(Activity.class).setup().get(), options);
        ActivityController<PickerActivity> controller = open(PickerActivity.class);
        PickerFragment picker = picker(controller.get());
        RecyclerView tabs = view(picker, R.id.recyclerViewCategoryTabs);
        // Opens the Holiday tab, found by title, and picks its only picture.
        tap(tabs.findViewHolderForAdapterPosition("HOLIDAY".equals(tabTitle(tabs, 1).getText().toString()) ? 1 : 2).itemView);
        Device.waitUntil(() -> page(picker) != null);
        tapPicture(picker, 0);
        tap(tabs.findViewHolderForAdapterPosition(0).itemView);
        Device.waitUntil(() -> page(picker) != null);
        // The all-photos order is not fixed, so the Family picture's cell is found by its path.
        int family = pathAt(picker, 0).contains("Family") ? 0 : 1;
        String kept = pathAt(picker, family);
        tapPicture(picker, family);

        // Deleting the Holiday picture and cycling the activity through a restart makes the picker
        // reload. Only the Family pick survives into the delivery.
        RuntimeEnvironment.getApplication().getContentResolver().delete(holiday, null, null);
        controller.pause().stop().restart().start().resume();
        Device.idle();
        tap(view(picker, R.id.done));
        assertEquals(Arrays.asList(Arrays.asList(kept)), options.delivered);
    }

    @Test
    public void doneBelowTheMinimumAsksForMore() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        picture("Holiday", "b.jpg", Color.BLUE);
        Options options = new Options(3, 5, false);
        PickerFragment picker = openPicker(options);
        tapPicture(picker, 0);
        tap(view(picker, R.id.done));
        // With a minimum of three and one pick, 3 - 1 = 2 more are asked for, and nothing is
        // delivered.
        assertEquals("Need to select 2 more photo", ShadowToast.getTextOfLatestToast());
        assertTrue(options.delivered.isEmpty());
    }

    @Test
    public void theStripShowsPicksAndItsRemoveTakesOneOutEverywhere() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        picture("Family", "b.jpg", Color.BLUE);
        picture("Family", "c.jpg", Color.GREEN);
        Options options = new Options(1, 5, false);
        PickerFragment picker = openPicker(options);
        String kept = pathAt(picker, 2);
        tapPicture(picker, 0);
        tapPicture(picker, 1);
        tapPicture(picker, 2);
        // The strip of picks shows once there are selections.
        assertEquals(View.VISIBLE, view(picker, R.id.selectedItemsContainerView).getVisibility());
        tapPicture(picker, 1);
        RecyclerView strip = view(picker, R.id.selectedItemsRecyclerView);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("( 2 ) DONE", ((Button) view(picker, R.id.done)).getText().toString());
        // Removing strip entry 0, the first remaining pick (picture 0), updates the strip, the
        // Done count and the grid cells together.
        tap(strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeItemButton));
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("( 1 ) DONE", ((Button) view(picker, R.id.done)).getText().toString());
        Device.waitUntil(() -> page(picker) != null);
        assertEquals(View.INVISIBLE, cell(picker, 0).findViewById(R.id.pickerSelectionIndicatorView).getVisibility());
        assertEquals(View.INVISIBLE, cell(picker, 1).findViewById(R.id.pickerSelectionIndicatorView).getVisibility());
        assertEquals(View.VISIBLE, cell(picker, 2).findViewById(R.id.pickerSelectionIndicatorView).getVisibility());
        tap(view(picker, R.id.done));
        // Only picture 2 is left and delivered.
        assertEquals(Arrays.asList(Arrays.asList(kept)), options.delivered);
    }

    @Test
    public void theCapBroadcastsUntilAPurchaseRaisesItToOneHundred() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        picture("Holiday", "b.jpg", Color.BLUE);
        picture("Holiday", "c.jpg", Color.GREEN);
        PickerFragment picker = openPicker(new Options(1, 2, false));
        tapPicture(picker, 0);
        tapPicture(picker, 1);
        // The third tap goes past the maximum of two. It sends the custom broadcast and leaves the
        // count at two.
        tapPicture(picker, 2);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.SlideshowApplication.CUSTOM_INTENT".equals(intent.getAction())));
        assertEquals("( 2 ) DONE", ((Button) view(picker, R.id.done)).getText().toString());

        // A PurchaseEventMax on the default bus raises the maximum to 100, so the same tap now
        // selects a third picture.
        EventBus.getDefault().post(new PurchaseEventMax());
        assertEquals(100, picker.getMaxSelection());
        tapPicture(picker, 2);
        assertEquals("( 3 ) DONE", ((Button) view(picker, R.id.done)).getText().toString());
    }

    @Test
    public void aPictureThatDoesNotDecodeIsRefused() throws Exception {
        // A file of text bytes named as a JPEG is added to a folder, so it shows as a picture but
        // cannot be decoded.
        File broken = Files.createTempDirectory("pic").resolve("broken.jpg").toFile();
        Files.write(broken.toPath(), "not a picture".getBytes());
        Device.addPicture(broken, "Holiday");
        Options options = new Options(1, 1, false);
        PickerFragment picker = openPicker(options);
        // Even with a maximum of one, which would otherwise deliver at once, the tap only shows a
        // toast and delivers nothing.
        tapPicture(picker, 0);
        assertEquals("Unsupported image !", ShadowToast.getTextOfLatestToast());
        assertTrue(options.delivered.isEmpty());
    }
}
