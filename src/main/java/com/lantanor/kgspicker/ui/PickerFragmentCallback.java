/*
 * Callback through which a picker fragment returns the chosen image paths.
 */
package com.lantanor.kgspicker.ui;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface PickerFragmentCallback
{
	void onImagePicked(@NotNull ArrayList<String> imagePaths);
}
