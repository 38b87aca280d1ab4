/*
 * Feeds a view pager with one PagerFragment per tab, finding each page's items in pageMap under
 * the title of the tab at the same position. Item ids never repeat and every page reports
 * POSITION_NONE, so notifyDataSetChanged makes the pager drop and rebuild all pages.
 * refreshFragmentsItems also pushes the new lists into fragments still held by the fragment
 * manager.
 */
package com.lantanor.kgspicker.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.lantanor.kgspicker.kgsnavigationtabstrip.TabItem
import debug.log.DebugLog

class PagerAdapter(var tabItems: ArrayList<TabItem>, var fragmentManager: FragmentManager, var pageMap: Map<String, List<RecyclerViewItem>>) : FragmentPagerAdapter(fragmentManager) {
    var pagerItemSelectionDelegate: PagerItemSelectionDelegate? = null

    init {
        DebugLog.log("size of map: ${pageMap.size}")
    }

    /**
     * The delegate is copied when the fragment is made, so setting pagerItemSelectionDelegate
     * later only reaches pages created afterwards.
     */
    private fun createPagerFragment(position: Int, items: List<RecyclerViewItem>): PagerFragment {
        val pagerFragment = PagerFragment.getInstance(items)
        pagerFragment.positionInAdapter = position
        pagerFragment.pagerItemSelectionDelegate = pagerItemSelectionDelegate
        return pagerFragment
    }

    /**
     * Fields are replaced before notifyDataSetChanged so that getCount and getItem read the new
     * data during the rebuild.
     */
    fun refreshFragmentsItems(tabItems: ArrayList<TabItem>, pageMap: Map<String, List<RecyclerViewItem>>) {
        this.pageMap = pageMap
        this.tabItems = tabItems
        notifyDataSetChanged()
        refreshFragmentsItems()
    }

    fun refreshFragmentsItems() {
        fragmentManager.fragments.forEach { fragment: Fragment? ->
            if (fragment is PagerFragment) {
                // Stops refreshing at the first pager fragment without a position
                fragment.positionInAdapter?.let { position ->
                    val title = tabItems[position].title
                    DebugLog.log("force item refresh for $title")
                    // Throws if pageMap has no entry for the tab's title or its list is not an
                    // ArrayList.
                    fragment.reloadItems(pageMap[title]!! as ArrayList<RecyclerViewItem>)
                } ?: return
            }
        }
    }

    /**
     * The page count follows pageMap, not tabItems, so tabItems must hold at least pageMap.size
     * entries for getItem and getPageTitle to work.
     */
    override fun getCount(): Int {
        DebugLog.log("getCount called ${pageMap.size}")
        return pageMap.size
    }

    override fun getItem(position: Int): Fragment {
        val title: String = tabItems[position].title
        val items: List<RecyclerViewItem> = pageMap[title]!!
        DebugLog.log("number of images for $title  in ${items.size}")
        return createPagerFragment(position, items)
    }

    /**
     * A fresh timestamp on each call gives FragmentPagerAdapter a new fragment tag, so it builds a
     * new fragment instead of reattaching a stored one.
     */
    override fun getItemId(position: Int): Long {
        return System.currentTimeMillis()
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * getItemId never repeats, so a dropped page is never attached again: its fragment is removed
     * after FragmentPagerAdapter detaches it, not left in the fragment manager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentManager.beginTransaction().remove(obj as Fragment).commitAllowingStateLoss()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val title: String = tabItems[position].title.capitalize()
        DebugLog.log("getPageTitle for $title")
        return title
    }
}
