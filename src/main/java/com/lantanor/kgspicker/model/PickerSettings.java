/*
 * Holds picker settings in a process-wide default instance that setInstance can replace: a style,
 * the selected paths and a duration. The duration is stored in seconds and read back in
 * milliseconds.
 */
package com.lantanor.kgspicker.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class PickerSettings implements Serializable{
    public enum PickerStyle {
        BASIC, CLASSIC, FABLE, GLEE;
    }
    private boolean hasSelection = false;
    private PickerStyle style;
    private ArrayList<String> selectedPaths;
    private int durationSeconds;
    /**
     * getInstance returns whatever object setInstance stored last, so every reader shares it.
     */
    private static PickerSettings defaultInstance = new PickerSettings();
    public static PickerSettings getInstance(){
        return defaultInstance;
    }
    public static void setInstance(PickerSettings pickerSettings){
        defaultInstance = pickerSettings;
    }
    public void setDurationSeconds(int duration){
        this.durationSeconds = duration;
        Log.d("KITE_TEST_DURATION", duration+"");
    }
    public void setStyle(PickerStyle style){
        this.style = style;
    }
    /**
     * The list is kept as given, with no copy made, and hasSelection stays true from the first
     * call on.
     */
    public void setSelectedPaths(ArrayList<String> paths){
        this.selectedPaths = paths;
        hasSelection = true;
    }
    public ArrayList<String> getSelectedPaths(){
        return this.selectedPaths;
    }
    /**
     * Zero, which is also the value when no duration was set, gives 3000; any other value is
     * multiplied by 1000, so 5 gives 5000.
     */
    public int getDurationMillis(){
        if(durationSeconds == 0){
            return 3000;
        }
        return durationSeconds*1000;
    }

    public PickerStyle getStyle() {
        return style;
    }
}
