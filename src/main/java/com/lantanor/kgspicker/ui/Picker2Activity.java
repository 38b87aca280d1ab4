/*
 * Hosts the image picker. It closes at once when started from saved state, when storage write
 * permission is missing, or when no picker options are available. Otherwise it puts either a
 * gallery picker fragment or a camera fragment into the root container, depending on whether the
 * options ask for the camera. Each fragment passes its chosen paths back through the options'
 * deliverResult.
 */
package com.lantanor.kgspicker.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.lantanor.kgspicker.PermissionHelper;
import com.lantanor.kgspicker.PickerLauncher;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.camera.activity.CameraFragment;
import com.lantanor.kgspicker.interfaces.PickerOptions;

import pl.tajchert.nammu.Nammu;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class Picker2Activity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// finish() only schedules closing and does not return, so the setup below still runs for a
		// recreated instance.
		if(savedInstanceState != null)
		{
			finish();
		}

		setContentView(R.layout.activity_picker2);

		// Without write storage permission the activity closes before any fragment is added, so
		// nothing is delivered.
		boolean permissionGranted = PermissionHelper.hasWriteStoragePermission(this);
		if(!permissionGranted)
		{
			finish();
		} else
		{
			final PickerOptions pickerOptions = getPickerOptions();

			// Null options mean no launcher request is pending, so the activity closes.
			if(pickerOptions != null)
			{
				// The fragment receives the option limits and flags; the literal 0 is passed
				// through as given.
				final PickerFragment pickerFragment = PickerFragment.Companion.getInstance(pickerOptions.getMaxCount(),
						pickerOptions.getMinCount(),
						pickerOptions.isMultiSelect(),
						0,
						pickerOptions.isShowCamera());
				FragmentTransaction transaction;
				if(!pickerOptions.isShowCamera())
				{
					// Only the gallery branch sets these callbacks.
					pickerFragment.setPickerCallbacks(new PickerFragmentCallback() {
						@Override
						public void onImagePicked(@NotNull ArrayList<String> imagePaths)
						{
							try
							{
								// If delivery throws, the error is printed and the activity closes
								// instead of crashing.
								pickerOptions.deliverResult(imagePaths, Picker2Activity.this);
							} catch(Exception e)
							{
								e.printStackTrace();
								Picker2Activity.this.finish();
							}
						}
					});
					transaction = getSupportFragmentManager().beginTransaction().replace(R.id.rootContainerView,
							pickerFragment, pickerFragment.getTag());
				} else
				{

					// The camera fragment is given the container id that it replaces.
					CameraFragment cameraFragment = CameraFragment.newInstance(R.id.rootContainerView);
					cameraFragment.setCaptureListener(new CameraFragment.CaptureListener() {
						@Override
						public void onCancelled()
						{
							// nothing
						}

						@Override
						public void onImagesSelected(ArrayList<String> paths)
						{

							pickerOptions.deliverResult(paths, Picker2Activity.this);
						}
					});
					transaction = getSupportFragmentManager().beginTransaction().replace(R.id.rootContainerView, cameraFragment);
				}

				// One commit serves both branches, since each assigns its own replace transaction.
				transaction.commit();

			} else
			{
				finish();
			}
		}
	}

	/**
	 * Protected, so a subclass can supply options from elsewhere instead of the launcher's
	 * listener.
	 */
	protected PickerOptions getPickerOptions()
	{
		return PickerLauncher.getListener();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards results to Nammu so that permission requests made through it get their answers.
		Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
