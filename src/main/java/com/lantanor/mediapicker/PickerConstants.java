/*
 * Holds one integer request code and six string keys as constants, with no other members.
 */
package com.lantanor.mediapicker;

public final class PickerConstants {

    public static final int PICKER_REQUEST_CODE = 9190;
    /**
     * The key values differ in case and spelling from their constant names, so readers and writers
     * must use these constants rather than retyping the strings.
     */
    public static final String MIN_ITEM_COUNT = "minitemcount";
    public static final String MAX_SELECTION_COUNT = "maxSelectionCount";
    public static final String IS_CONTAINER_ENABLED = "isContainerEnabled";
    public static final String SELECTION_TYPE = "selectionType";
    public static final String COMING_FROM_LANDING = "commingfromlanding";
    public static final String SELECTED_PATHS = "selectedPaths";
}
