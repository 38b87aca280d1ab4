package com.lantanor.kgspicker.ui

/**
 * Lets a page query and report selection by page and item position.
 */
interface PagerItemSelectionDelegate {
    fun onItemSelected(groupPosition: Int, itemPosition: Int)

    fun isItemSelected(groupPosition: Int, itemPosition: Int): Boolean
}
