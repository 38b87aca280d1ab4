/*
 * Adapts a list of TabItem into a RecyclerView tab strip with one selected position, which each
 * holder reads at bind time to show or hide its indicator and recolour its title. Holders reach
 * the adapter only through a weak reference, both for that position and for the click listener. A
 * click only reports the clicked position to the listener and does not change the selection. The
 * listener's owner must call selectPositionAndRefresh or scrollToIntendedPosition for the
 * highlight to move.
 */
package com.lantanor.kgspicker.kgsnavigationtabstrip

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.percent.PercentRelativeLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lantanor.kgspicker.R
import debug.log.DebugLog
import java.lang.ref.WeakReference

class TabstripAdapter(
    private var tabItems: List<TabItem>
) : RecyclerView.Adapter<TabstripAdapter.TabViewHolder>() {

    /**
     * Assigning this directly redraws nothing, because holders read it only when they are rebound.
     */
    var selectedPosition : Int = 0
    private var itemClickListener : ItemClickListener ?=null
    private var isDefaultCalled : Boolean = false


    override fun getItemCount(): Int {
        return tabItems.size
    }


    /**
     * The id is the position itself, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
       return position.toLong()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    /**
     * The selected position is kept as it is, even when the new list is shorter.
     */
    fun setTabItemsAndRefresh(tabItems : List<TabItem>) {
        this.tabItems = tabItems
        notifyDataSetChanged()
    }


    fun getSelectedTabItem():TabItem?{
        Log.d("pickertest1", "${selectedPosition.toString()} ${tabItems.size}")
        // Null is returned only for an empty list; for example, with three items and
        // selectedPosition 1, the second item is returned.
        if(tabItems.size == 0) {
            return null
        }
        return tabItems[selectedPosition]
    }

    fun selectPositionAndRefresh(selectedPosition: Int){
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }


    fun scrollToIntendedPosition(selectedPosition: Int) {
        val previousPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // Only the old and new positions are rebound, whereas selectPositionAndRefresh rebinds
        // every tab.
        notifyItemChanged(previousPosition)
        // For example, moving from 2 to 4 rebinds only rows 2 and 4.
        notifyItemChanged(selectedPosition)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        DebugLog.log("onCreateViewHolder")
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.picker_item_category_tabs, parent, false)

        return TabViewHolder(itemView, this)
    }


    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bindView(tabItems[position])
    }

    class TabViewHolder(itemView: View, tabstripAdapter: TabstripAdapter) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the adapter has been collected, binding treats position 0 as selected and clicks are
         * dropped.
         */
        private val adapterWeakReference = WeakReference(tabstripAdapter)
        fun bindView(item: TabItem) {


            val title = item.title
            itemView.findViewById<TextView>(R.id.tabTitleTextView).text = title.toUpperCase()

            // the selected tab shows its indicator and a highlighted title
            if(adapterPosition == adapterWeakReference.get()?.selectedPosition ?:0 ) {
                itemView.findViewById<PercentRelativeLayout>(R.id.indicatorContainer).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tabTitleTextView).setTextColor(Color.parseColor("#1D89FF"))
            } else {
                itemView.findViewById<PercentRelativeLayout>(R.id.indicatorContainer).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.tabTitleTextView).setTextColor(Color.parseColor("#ffffff"))
            }


            // The listener is reset on every bind and reports adapterPosition at click time rather
            // than the position that was bound.
            itemView.findViewById<ConstraintLayout>(R.id.tabTextContainerView).setOnClickListener{

                adapterWeakReference.get()?.itemClickListener?.onItemClicked(adapterPosition)

            }


        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a recycled holder is reused only for the
        // position it was created for.
        return position
    }

    interface ItemClickListener{
        fun onItemClicked(position: Int)
    }

    companion object {
        private val TAG = TabstripAdapter::class.java.name
    }
}
