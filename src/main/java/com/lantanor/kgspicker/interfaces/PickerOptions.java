package com.lantanor.kgspicker.interfaces;

import com.lantanor.kgspicker.ui.Picker2Activity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Interface to store common attributes related to Glee and Fable modules.
 * @property isMultiSelect Tells whether the picker options are multiselect or not.
 * @property showCamera Tells whether to show camera item in fable and glee modules.
 * @property minSelectable Min number of files that can be selected by user.
 * @property maxSelectable Max number of files that can be selected by user.
 * @property spanCount Span count of grid items.
 */
public interface PickerOptions extends Serializable {
    /**
     * Min and max counts bound how many items the user may pick. Because the interface extends
     * Serializable, every implementation's fields must be serializable too.
     */
    String getTitle();
   boolean isShowCamera();
   int getMinCount();
   int getMaxCount();
   int getSpanCount();
   boolean isMultiSelect();

    /**
     * Delivers the selected file paths to the app.
     * @param pathArray Any string array.
     * @param activity Instance of Picker2Activity.
     */
    void deliverResult(ArrayList<String> pathArray, Picker2Activity activity);
}
