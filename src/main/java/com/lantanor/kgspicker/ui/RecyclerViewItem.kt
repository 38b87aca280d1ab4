package com.lantanor.kgspicker.ui

/**
 * An image of the grid. Items with the same path are equal, so a reload keeps the selection.
 */
data class RecyclerViewItem(val path: String)
