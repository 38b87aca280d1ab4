/*
 * Only smooth scrolling differs from LinearLayoutManager: each call starts a new scroller that
 * aims at the position and fits it by its centre.
 */
package com.lantanor.kgspicker.kgsnavigationtabstrip

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView

/**
 * Smooth scrolling brings the item to the middle of the list rather than to its nearest edge.
 */
class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // The shift is the box's centre minus the view's centre. For a box 0–1000 and a view
            // 700–900 this gives 500 − 800 = −300, which moves the view's centre to 500.
            // snapPreference is ignored.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
