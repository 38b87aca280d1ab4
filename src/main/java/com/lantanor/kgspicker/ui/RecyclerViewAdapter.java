/*
 * Shows image items as a square-celled grid and tracks selection through an optional delegate.
 * Each cell's side is the display width divided by 3, or by 4 on tablets. Every view holder keeps
 * a weak reference to the adapter. On bind, a holder asks the delegate whether its position is
 * selected and shows or hides the indicator. A tap, debounced per holder, tells the delegate first
 * and then has the adapter rebind that one cell, so the indicator shows the new state.
 */
package com.lantanor.kgspicker.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.gallery.GalleryUtils;
import com.lantanor.kgspicker.gallery.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import debug.log.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	/**
	 * When null, every cell shows as unselected, and taps only rebind the cell.
	 */
	@Nullable
	private ItemSelectionDelegate itemSelectionDelegate;
	@NotNull
	private RecyclerView recyclerview;
	@NotNull
	private FragmentActivity activity;
	@NotNull
	private ArrayList<RecyclerViewItem> items;
	private final int interItemSpacing;

	public RecyclerViewAdapter(@NotNull RecyclerView recyclerview, @NotNull FragmentActivity activity, @NotNull ArrayList<RecyclerViewItem> items, int interItemSpacing)
	{
		this.recyclerview = recyclerview;
		this.activity = activity;
		// The list is stored by reference, so later changes by the caller show up after a notify
		// call.
		this.items = items;
		this.interItemSpacing = interItemSpacing;

	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public int getDeviceWidth(@NotNull Activity fragmentActivity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		fragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Full display width in pixels, ignoring any padding of the recycler view.
		return metrics.widthPixels;
	}

	@Override
	public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position)
	{
		// onCreateViewHolder only creates ImageItemViewHolder, so in practice every holder is
		// bound here.
		if(holder instanceof ImageItemViewHolder)
		{

			((ImageItemViewHolder) holder).bind(items.get(position));
		}
	}

	private int getNumberOfItemsPerRow()
	{
		return GalleryUtils.isTablet() ? 4 : 3;
	}

	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.picker_item_recycer_view, parent, false);


		int numberOfItemsPerRow = getNumberOfItemsPerRow();

		int itemSize = 0;

		int deviceWidth = getDeviceWidth(activity);
		// Integer division, for example 1080 / 3 = 360 or 1080 / 4 = 270; a remainder such as 1081
		// / 3 is dropped.
		itemSize = deviceWidth / numberOfItemsPerRow;

		// The view is only inflated and not yet measured, so getWidth here reports 0.
		Log.d("recycler_size : before", "item view"
				+ itemView.getWidth()
				+ "parent"
				+ parent);

		//set width
		itemView.getLayoutParams().width = itemSize;
		//set height
		itemView.getLayoutParams().height = itemSize;

		Log.d("recycler_size: ", "parent width: "
				+ itemView.getWidth()
				+ "interitem spacing"
				+ interItemSpacing
				+ "itemsize"
				+ itemView.getLayoutParams().height);

		// The holder gets the adapter so it can read the delegate and request rebinds.
		return new ImageItemViewHolder(this, itemView);
	}


	/**
	 * Setting a delegate does not rebind visible cells; call reloadItems to refresh them.
	 */
	public final void setItemSelectionDelegate(@Nullable ItemSelectionDelegate itemSelectionDelegate)
	{
		this.itemSelectionDelegate = itemSelectionDelegate;
	}

	@Nullable
	public final ItemSelectionDelegate getItemSelectionDelegate()
	{
		return itemSelectionDelegate;
	}

	@NotNull
	public final RecyclerView getRecyclerview()
	{
		return recyclerview;
	}

	public final void setRecyclerview(@NotNull RecyclerView recyclerview)
	{
		this.recyclerview = recyclerview;
	}

	@NotNull
	public final FragmentActivity getActivity()
	{
		return activity;
	}

	public final void setActivity(@NotNull FragmentActivity activity)
	{
		this.activity = activity;
	}

	@NotNull
	public final ArrayList<RecyclerViewItem> getItems()
	{
		return items;
	}

	public final void setItems(@NotNull ArrayList<RecyclerViewItem> items)
	{
		// Replaces the list without notifying, so reloadItems must follow to show the change.
		this.items = items;
	}

	/**
	 * Rebinds every item, so each shows its current selection.
	 */
	public final void reloadItems()
	{
		notifyDataSetChanged();
	}

	public final int getInterItemSpacing()
	{
		return interItemSpacing;
	}

	/**
	 * Caches nothing between binds; each bind looks up the adapter, delegate and views again.
	 */
	public static final class ImageItemViewHolder extends RecyclerView.ViewHolder
	{

		/**
		 * A weak reference to the owner of this viewHolder
		 */
		@Nullable
		private WeakReference<RecyclerViewAdapter> weakReference;

		public ImageItemViewHolder(@NotNull RecyclerViewAdapter recyclerViewAdapter, @NotNull View itemView)
		{
			super(itemView);
			weakReference = new WeakReference<>(recyclerViewAdapter);
		}

		/**
		 * Debounce window in milliseconds, kept separately by each holder.
		 */
		private final int MIN_CLICK_INTERVAL = 1500;

		/**
		 * Starts at 0, and elapsedRealtime counts from boot, so the first tap passes unless it
		 * comes within 1.5 s of boot.
		 */
		private long mLastClickTime;

		@Nullable
		public final WeakReference<RecyclerViewAdapter> getWeakReference()
		{
			return weakReference;
		}

		public final void setWeakReference(@Nullable WeakReference<RecyclerViewAdapter> weakReference)
		{
			this.weakReference = weakReference;
		}

		public final void bind(@NotNull final RecyclerViewItem item)
		{

			// Each link of the adapter, delegate and selection chain may be missing, and a missing
			// link leaves the cell unselected.
			RecyclerViewAdapter recyclerViewAdapter = null;
			if(weakReference != null)
			{
				recyclerViewAdapter = weakReference.get();
			}

			ItemSelectionDelegate itemSelectionDelegate = null;
			if(recyclerViewAdapter != null)
			{
				itemSelectionDelegate = recyclerViewAdapter.getItemSelectionDelegate();
			}

			Boolean isItemSelected = null;
			if(itemSelectionDelegate != null)
			{
				// Uses the holder's current adapter position rather than a position passed in.
				isItemSelected = itemSelectionDelegate.isItemSelected(getAdapterPosition());
			}

			// A null result, meaning no delegate, is treated as not selected.
			if(Boolean.TRUE.equals(isItemSelected))
			{
				DebugLog.log("isItemSelected " + isItemSelected);
			}

			if(Boolean.TRUE.equals(isItemSelected))
			{
				RelativeLayout pickerSelectionIndicatorView = itemView.findViewById(R.id.pickerSelectionIndicatorView);
				pickerSelectionIndicatorView.setVisibility(View.VISIBLE);
			}
			else
			{
				RelativeLayout pickerSelectionIndicatorView = itemView.findViewById(R.id.pickerSelectionIndicatorView);
				// INVISIBLE keeps the indicator's layout space, so the cell does not shift on
				// toggle.
				pickerSelectionIndicatorView.setVisibility(View.INVISIBLE);
			}

			RoundedImageView pickerImageViewimageView = itemView.findViewById(R.id.pickerImageViewimageView);
			ImageUtils.Companion.loadImageUsingGlide(item.getPath(), pickerImageViewimageView, null);


			// Captured at bind time, so a delegate set later is seen only after the cell is
			// rebound.
			final ItemSelectionDelegate finalItemSelectionDelegate = itemSelectionDelegate;
			// The listener is replaced on each bind, so a recycled holder acts for its current
			// position.
			pickerImageViewimageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View view)
				{
					Log.d("click: ", "" + (SystemClock.elapsedRealtime() - mLastClickTime));

					// a click within MIN_CLICK_INTERVAL of the last handled one is dropped
					if(SystemClock.elapsedRealtime() - mLastClickTime < MIN_CLICK_INTERVAL)
					{
						return;
					}

					Log.d("click: 1 ", "" + (SystemClock.elapsedRealtime() - mLastClickTime));
					// Only handled taps reset the clock. With a last tap at 10000 ms, a tap at
					// 11000 (diff 1000) is dropped and one at 11600 (diff 1600) is handled.
					mLastClickTime = SystemClock.elapsedRealtime();

					if(finalItemSelectionDelegate != null)
					{
						// The delegate updates selection before the rebind below, so bind reads
						// the new state.
						finalItemSelectionDelegate.onItemSelected(getAdapterPosition());
					}

					if(weakReference != null)
					{
						RecyclerViewAdapter recyclerViewAdapter = weakReference.get();
						// Rebinds only this cell rather than the whole list.
						if(recyclerViewAdapter != null)
							recyclerViewAdapter.notifyItemChanged(getAdapterPosition());
					}


				}
			});
		}
	}

	/**
	 * Holds the class-name tag; the private constructor leaves the field below as the only
	 * instance.
	 */
	public static final class Companion
	{
		private Companion()
		{
		}

		private static final String TAG = RecyclerViewAdapter.class.getName();
	}

	public static final Companion Companion = new Companion();
}
