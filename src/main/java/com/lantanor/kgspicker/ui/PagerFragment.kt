/*
 * Shows one pager page as a grid of RecyclerViewItem entries and passes clicks and selection
 * checks to the pager-level delegate, tagged with this page's position. getInstance stores the
 * list before any view exists, and onViewCreated then builds the RecyclerViewAdapter from it.
 * reloadItems swaps a new list into that adapter, or only replaces the stored list when the view
 * has not been made yet.
 */
package com.lantanor.kgspicker.ui

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantanor.kgspicker.R
import com.lantanor.kgspicker.gallery.GalleryUtils
import debug.log.DebugLog

class PagerFragment : ViewPagerFragment() {
    private var items: ArrayList<RecyclerViewItem> = ArrayList()
    private var itemsAdapter: RecyclerViewAdapter? = null
    var pagerItemSelectionDelegate: PagerItemSelectionDelegate? = null
    override var positionInAdapter: Int? = null

    companion object {
        /**
         * The list is kept in a field, not in the arguments Bundle, and must be an ArrayList or
         * the cast throws.
         */
        fun getInstance(items: List<RecyclerViewItem>): PagerFragment {
            val pagerFragment = PagerFragment()
            pagerFragment.items = items as ArrayList<RecyclerViewItem>
            return pagerFragment
        }
    }

    /**
     * Only views whose layout params carry margins are changed; others are left untouched.
     */
    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    fun reloadItems(items: ArrayList<RecyclerViewItem>) {
        this.items = items
        itemsAdapter?.setItems(items)
        itemsAdapter?.reloadItems()
    }

    /**
     * Turns a grid index into a page and index pair; a page without a position reports -1, and
     * with no delegate nothing counts as selected.
     */
    private val selectionDelegate = object : ItemSelectionDelegate {
        override fun onItemSelected(index: Int) {
            DebugLog.log("clicked on $index")
            pagerItemSelectionDelegate?.onItemSelected(positionInAdapter
                    ?: -1, index)
        }

        override fun isItemSelected(index: Int): Boolean {
            return pagerItemSelectionDelegate?.isItemSelected(positionInAdapter
                    ?: -1, index) ?: false
        }
    }

    /**
     * The metrics start at zero, so the result is 0 when there is no activity, window manager or
     * display.
     */
    fun getDeviceWidth(): Int {
        val displayMetrics = DisplayMetrics()

        activity?.let {
            val windowManager = it.windowManager
            windowManager?.let { windowManager ->
                val display = windowManager.defaultDisplay
                display?.let { display ->
                    display.getMetrics(displayMetrics)
                }
            }

        }
        return displayMetrics.widthPixels
    }

    fun reloadItems() {
        itemsAdapter?.reloadItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pager, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DebugLog.log("onSaveInstanceState")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pickerItemsRecyclerView = view.findViewById<RecyclerView>(R.id.pickerItemsRecyclerView)
        // Requires an attached activity; the adapter gets whatever list is current at this point,
        // including one set earlier by reloadItems.
        itemsAdapter = RecyclerViewAdapter(pickerItemsRecyclerView, activity!!, items, 20)
        itemsAdapter?.itemSelectionDelegate = selectionDelegate
        // Tablets get four columns, other devices three.
        val columnCount: Int = if (GalleryUtils.isTabletLayout()) 4 else 3
        val pagerLayoutManager = GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false)

        pickerItemsRecyclerView.adapter = itemsAdapter
        pickerItemsRecyclerView.layoutManager = pagerLayoutManager
    }
}
