/*
 * The adapter keeps the caller's list itself rather than a copy, so the add and remove methods
 * change that list, and each change redraws the whole strip. Every bound row loads its image
 * through ImageUtils with no placeholder and reports its remove tap to the delegate.
 */
package com.lantanor.kgspicker.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.gallery.ImageUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The strip of selected images; a tap on an image's remove button reports it to the delegate.
 */
public final class SelectedItemsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	@NotNull
	private ArrayList<RecyclerViewItem> items;
	private SelectedItemsDelegate selectedItemsDelegate;

	public SelectedItemsRecyclerViewAdapter(@NotNull ArrayList<RecyclerViewItem> items)
	{
		this.items = items;
	}

	public final void setSelectedItemsDelegate(SelectedItemsDelegate selectedItemsDelegate)
	{
		this.selectedItemsDelegate = selectedItemsDelegate;
	}

	public final void addItemAndRefresh(@NotNull RecyclerViewItem item)
	{
		items.add(item);
		notifyDataSetChanged();
	}

	public final void removeItemAndRefresh(@NotNull RecyclerViewItem item)
	{
		// Removal goes by equals, so the first item with the same path is removed. An absent item
		// changes nothing but still triggers a refresh.
		items.remove(item);
		notifyDataSetChanged();
	}

	public final void replaceItemsAndRefresh(@NotNull ArrayList<RecyclerViewItem> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_selected, parent, false);
		return new RecyclerView.ViewHolder(itemView) {
		};
	}

	@Override
	public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position)
	{
		final RecyclerViewItem item = items.get(position);
		ImageUtils.Companion.loadImageUsingGlide(item.getPath(), holder.itemView.findViewById(R.id.selectedItemImageView), null);
		// The listener is set on every bind, replacing the one from the row's previous item. It
		// checks the delegate at tap time, so a delegate set later still gets taps.
		holder.itemView.findViewById(R.id.removeItemButton).setOnClickListener(view -> {
			if(selectedItemsDelegate != null)
			{
				selectedItemsDelegate.onItemRemoved(item);
			}
		});
	}
}
