/*
 * Lets a list ask whether a position is selected and report taps on it.
 */
package com.lantanor.kgspicker.ui;

public interface ItemSelectionDelegate
{
	boolean isItemSelected(int position);

	void onItemSelected(int position);
}
