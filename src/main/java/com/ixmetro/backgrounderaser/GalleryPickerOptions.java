package com.ixmetro.backgrounderaser;

import com.lantanor.kgspicker.interfaces.PickerOptions;
import com.lantanor.kgspicker.model.PickerSettings;
import com.lantanor.kgspicker.ui.Picker2Activity;

import java.util.ArrayList;

/**
 * The app's picker: a multi-select gallery without camera, of 1 to 5 photos. The picked paths go
 * to PickerSettings, where MainActivity reads them.
 */
public class GalleryPickerOptions implements PickerOptions {
    @Override
    public String getTitle() {
        return "Photos";
    }

    @Override
    public boolean isShowCamera() {
        return false;
    }

    @Override
    public int getMinCount() {
        return 1;
    }

    @Override
    public int getMaxCount() {
        return 5;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }

    @Override
    public void deliverResult(ArrayList<String> pathArray, Picker2Activity activity) {
        PickerSettings.getInstance().setSelectedPaths(pathArray);
        activity.finish();
    }
}
