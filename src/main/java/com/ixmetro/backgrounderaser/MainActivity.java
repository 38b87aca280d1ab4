/*
 * Starts the picker only when the activity is first created, and fills its one text view from
 * PickerSettings each time it resumes. This lets the paths appear once the picker finishes and
 * this activity comes back to the front. Permission answers go to Nammu as well as to the base
 * class.
 */
package com.ixmetro.backgrounderaser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.lantanor.kgspicker.model.PickerSettings;
import com.lantanor.mediapicker.Picker;

import java.util.ArrayList;

import pl.tajchert.nammu.Nammu;

/**
 * The launcher: opens the picker and shows the paths it delivered.
 */
public class MainActivity extends AppCompatActivity {
    private TextView pathsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pathsView = new TextView(this);
        pathsView.setPadding(32, 32, 32, 32);
        setContentView(pathsView);
        // A saved state means the activity was recreated, for example after rotation, and then the
        // picker is not opened a second time.
        if (savedInstanceState == null) {
            Picker.getPicker().openPicker(this, new GalleryPickerOptions());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> paths = PickerSettings.getInstance().getSelectedPaths();
        pathsView.setText(paths == null ? "No photo picked" : TextUtils.join("\n", paths));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
