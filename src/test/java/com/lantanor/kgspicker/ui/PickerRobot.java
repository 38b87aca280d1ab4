/*
 * Helpers for picker tests: an Options record that captures delivered results, a way to put plain
 * pictures into the media store, lookups for the picker fragment, the visible grid page and its
 * cells, and a tap that lets two seconds of main-looper time pass before clicking and idles
 * afterwards. open builds an activity with storage granted and waits for the grid, and the cell
 * helpers assume page has found laid-out cells.
 */
package com.lantanor.kgspicker.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixmetro.backgrounderaser.Device;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.interfaces.PickerOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the picker as its user would, on pictures put into the media store.
 */
public final class PickerRobot {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PickerRobot() {
    }

    public static class Options implements PickerOptions {
        final int min, max;
        final boolean camera;
        /**
         * Each deliverResult call appends its list here, so tests wait for it to become non-empty
         * and read the first entry.
         */
        public final List<ArrayList<String>> delivered = new ArrayList<>();

        public Options(int min, int max, boolean camera) {
            this.min = min;
            this.max = max;
            this.camera = camera;
        }

        public String getTitle() { return "test"; }
        public boolean isShowCamera() { return camera; }
        public int getMinCount() { return min; }
        public int getMaxCount() { return max; }
        public int getSpanCount() { return 3; }
        /**
         * isMultiSelect is true only when max is above 1.
         */
        public boolean isMultiSelect() { return max > 1; }
        public void deliverResult(ArrayList<String> paths, Picker2Activity activity) { delivered.add(paths); }
    }

    /** Encodes a plain picture and puts it into the media store's folder; returns its Uri. */
    public static Uri picture(String folder, String name, int color) throws IOException {
        // A new temporary directory per call lets several pictures share a name without clashing.
        File file = Files.createTempDirectory("pic").resolve(name).toFile();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a lowercase .png name gets PNG; any other name, NEW.PNG included, is written as
            // JPEG at quality 90, a value PNG encoding ignores.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Device.addPicture(file, folder);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Starts the picker screen with storage granted and waits until its grid shows. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) throws InterruptedException {
        grantStorage();
        ActivityController<T> controller = Robolectric.buildActivity(type).setup().visible();
        // The wait ends either when the root fragment is not a PickerFragment or when its visible
        // page has cells.
        Device.waitUntil(() -> picker(controller.get()) == null || page(picker(controller.get())) != null);
        return controller;
    }

    public static PickerFragment picker(Activity activity) {
        // The cast requires the activity to be a Picker2Activity; a root fragment of another kind
        // yields null.
        Fragment fragment = ((Picker2Activity) activity).getSupportFragmentManager().findFragmentById(R.id.rootContainerView);
        return fragment instanceof PickerFragment ? (PickerFragment) fragment : null;
    }

    public static <V extends View> V view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The grid of the page that shows. */
    public static RecyclerView page(PickerFragment picker) {
        // Before the picker has a view, current is -1 rather than a pager position.
        int current = picker.getView() == null ? -1 : ((ViewPager) view(picker, R.id.mediaPager)).getCurrentItem();
        for (Fragment fragment : picker.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PagerFragment && fragment.getView() != null
                    && Integer.valueOf(current).equals(((PagerFragment) fragment).getPositionInAdapter())) {
                RecyclerView grid = view(fragment, R.id.pickerItemsRecyclerView);
                // A grid with no children counts as not shown yet, so waiting on page also waits
                // for cells to be laid out.
                return grid.getChildCount() > 0 ? grid : null;
            }
        }
        return null;
    }

    public static String pathAt(PickerFragment picker, int position) {
        return ((RecyclerViewAdapter) page(picker).getAdapter()).getItems().get(position).getPath();
    }

    public static View cell(PickerFragment picker, int position) {
        // Needs the page to be showing and a view holder bound at this position; otherwise page or
        // findViewHolderForAdapterPosition returns null.
        return page(picker).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a picture of the grid, a while after the last tap, as a person would. */
    public static void tapPicture(PickerFragment picker, int position) {
        tap(cell(picker, position).findViewById(R.id.pickerImageViewimageView));
    }

    public static void tap(View view) {
        // Advancing the main looper's clock two seconds runs the tasks due in that time, so each
        // tap comes well after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        Device.idle();
    }
}
