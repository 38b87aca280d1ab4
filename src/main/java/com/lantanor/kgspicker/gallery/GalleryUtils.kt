package com.lantanor.kgspicker.gallery

import android.content.res.Resources
import com.lantanor.kgspicker.ui.RecyclerViewItem
import java.io.File

object GalleryUtils {
    /**
     * The selection limit once the larger limit is bought.
     */
    const val thumbnailSize = 100

    /**
     * A screen at least 600 dp wide on its shorter side.
     */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /**
     * The grid takes the tablet's four columns; its cells are sized by isTablet, so the two agree.
     */
    @JvmStatic
    fun isTabletLayout(): Boolean = isTablet()
}

/**
 * Groups the paths by the name of their folder, folders and paths in the order given; the last
 * group, "All Photos", holds every path.
 */
fun List<String>.getImagesGroupByFolders(): Map<String, List<RecyclerViewItem>> {
    val groups = LinkedHashMap<String, ArrayList<RecyclerViewItem>>()
    for (path in this) {
        groups.getOrPut(File(path).parentFile?.name ?: "") { ArrayList() }.add(RecyclerViewItem(path))
    }
    groups["All Photos"] = mapTo(ArrayList()) { RecyclerViewItem(it) }
    return groups
}
