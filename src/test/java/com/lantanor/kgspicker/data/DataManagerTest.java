/*
 * Checks that DataManager's selected-media list keeps additions in order and that PickerSettings
 * holds the values set on it.
 */
package com.lantanor.kgspicker.data;

import static org.junit.Assert.*;

import com.lantanor.kgspicker.model.Media;
import com.lantanor.kgspicker.model.PickerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    @Test
    public void selectedMediasComeBackInOrderFromTheSharedList() {
        Media first = new Media(), second = new Media();
        // The list is shared across tests, so only the two entries this test adds, from the
        // recorded size onward, are compared.
        int before = DataManager.Companion.getSelectedMedias().size();
        DataManager.Companion.addSelectedMedia(first);
        DataManager.Companion.addSelectedMedia(second);
        assertEquals(Arrays.asList(first, second), DataManager.Companion.getSelectedMedias().subList(before, before + 2));
    }

    @Test
    public void pickerSettingsKeepDurationPathsAndStyle() {
        PickerSettings settings = new PickerSettings();
        // The default duration is 3000 ms, and setting 5 seconds reads back as 5000 ms.
        assertEquals(3000, settings.getDurationMillis());
        settings.setDurationSeconds(5);
        assertEquals(5000, settings.getDurationMillis());
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg"));
        settings.setSelectedPaths(paths);
        // The setter keeps the list passed in rather than a copy.
        assertSame(paths, settings.getSelectedPaths());
        settings.setStyle(PickerSettings.PickerStyle.GLEE);
        assertEquals(PickerSettings.PickerStyle.GLEE, settings.getStyle());
    }
}
