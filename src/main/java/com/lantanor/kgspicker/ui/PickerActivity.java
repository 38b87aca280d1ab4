package com.lantanor.kgspicker.ui;

import com.lantanor.kgspicker.interfaces.PickerOptions;
import com.lantanor.mediapicker.Picker;

/**
 * The picker that Picker.openPicker starts, with the options given there.
 */
public class PickerActivity extends Picker2Activity
{
	@Override
	protected PickerOptions getPickerOptions()
	{
		return Picker.getPicker().getMediaPickerListener();
	}
}
