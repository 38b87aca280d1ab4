/*
 * Holds one callback that reports a given list item as removed.
 */
package com.lantanor.kgspicker.ui;

import org.jetbrains.annotations.NotNull;

public interface SelectedItemsDelegate
{
	void onItemRemoved(@NotNull RecyclerViewItem item);
}
