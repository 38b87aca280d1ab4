package com.lantanor.kgspicker.kgsnavigationtabstrip

/**
 * A tab of the strip: its group's title and its position in the strip.
 */
class TabItem(val title: String, val position: Int)
