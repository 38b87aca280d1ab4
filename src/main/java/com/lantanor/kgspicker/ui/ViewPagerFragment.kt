package com.lantanor.kgspicker.ui

import android.support.v4.app.Fragment

/**
 * A page of the picker's pager, which knows its position there.
 */
abstract class ViewPagerFragment : Fragment() {
    abstract var positionInAdapter: Int?
}
