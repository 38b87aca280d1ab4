/*
 * Lets the user browse device images grouped by folder, pick some of them up to a limit, and hand
 * the chosen paths to a PickerFragmentCallback. Three pieces of state drive everything.
 * allImagesByGroups maps each folder name to its items. tabItems lists the titles that the tab
 * strip and the ViewPager pages both index by position. selectedImagesByGroup holds the picks for
 * each folder. onViewCreated wires the views, then onStart checks the storage permission and
 * either does a full load or a soft refresh. Taps on images arrive through the pager delegate into
 * handleSelection, and Done, add or single-select mode send the collected paths out. Nearly every
 * method goes through requireView(), so it may run only while the fragment's view exists.
 */
package com.lantanor.kgspicker.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import com.lantanor.kgspicker.PermissionHelper
import com.lantanor.kgspicker.PickerLog
import com.lantanor.kgspicker.R
import com.lantanor.kgspicker.camera.activity.CameraActivity
import com.lantanor.kgspicker.camera.activity.CameraFragment
import com.lantanor.kgspicker.gallery.GalleryUtils
import com.lantanor.kgspicker.gallery.ImageUtils
import com.lantanor.kgspicker.gallery.getImagesGroupByFolders
import com.lantanor.kgspicker.kgsnavigationtabstrip.CenterLayoutManager
import com.lantanor.kgspicker.kgsnavigationtabstrip.TabItem
import com.lantanor.kgspicker.kgsnavigationtabstrip.TabstripAdapter
import com.lantanor.kgspicker.data.ImageLoader
import com.lantanor.kgspicker.model.PurchaseEventMax
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class PickerFragment : Fragment() {

    internal lateinit var intentFilter: IntentFilter
    private lateinit var selectedItemsAdapter: SelectedItemsRecyclerViewAdapter

    /**
     * Count of images picked outside this fragment. It is added to this fragment's own count in
     * the limit checks of handleSelection and manageCamera and in the Done colour, but not in the
     * minimum check of the Done button.
     */
    private var alreadySelected = 0
    /**
     * When true, and only if maxSelection is above 1, the first multi-select pick makes the
     * selected-items container visible.
     */
    private var isContainerEnabled = false


    var rootView: View? = null
    /**
     * When true, onViewCreated ends by reloading the images and selecting the first item of the
     * first tab.
     */
    var isFromCamera = false

    private var startingActivitynew: Activity? = null
    private var callbacks: PickerFragmentCallback? = null

    /// for max image
    private var maxImagePicker: MaxImageForPicker? = null
    /**
     * Debounce stamp for the camera button. It is updated on every tap, including ignored ones, so
     * steady tapping keeps being ignored. For example, a tap at 600 ms stamps 600, and a tap at
     * 1400 ms is ignored too, because 800 is less than 1000.
     */
    private var mLastCameraClickTime: Long = 0
    /**
     * Re-entrancy guard for onItemSelected. handleSelection runs synchronously inside that guard,
     * and its unsupported-image path also clears the flag.
     */
    private var isClicked: Boolean = false
    /**
     * Replaced on each full or soft load. It starts out empty, so isImageAlreadyLoaded is false
     * until the first load succeeds.
     */
    private var allImagesByGroups: Map<String, List<RecyclerViewItem>>? = HashMap()
    /**
     * A linked map, so getSelectedItems returns groups in the order each group got its first pick,
     * and items within a group in the order they were picked.
     */
    private var selectedImagesByGroup: LinkedHashMap<String, ArrayList<RecyclerViewItem>> =
        linkedMapOf()

    /**
     * Upper bound checked as getSelectionCount() + alreadySelected >= maxSelection. The value 1
     * switches handleSelection into single-select mode. When it equals GalleryUtils.thumbnailSize,
     * hitting the limit shows a toast instead of sending the broadcast.
     */
    var maxSelection = 1
    /**
     * The Done button refuses to pass the selection while fewer than this many paths are selected
     * in this fragment.
     */
    private var minSelection = 2

    /**
     * Request code sent by manageCamera and matched in onRequestPermissionsResult.
     */
    private var REQUEST_PERMISSIONS_CODE_CAMERA = 1122


    companion object {


        /**
         * Returns a fragment with every field at its default, so maxSelection is 1 and
         * minSelection is 2.
         */
        fun from(activity: Activity): PickerFragment {
            return PickerFragment()
        }

        /**
         * Leaves minSelection at 2, alreadySelected at 0 and isFromCamera false.
         */
        fun getInstance(
            maxSelection: Int,
            isContainerEnabled: Boolean
        ): PickerFragment {
            val fragment = PickerFragment()
            fragment.maxSelection = maxSelection
            fragment.isContainerEnabled = isContainerEnabled
            return fragment
        }

        /**
         * Fields are written straight onto the new instance before it is attached, and they are
         * read later in onViewCreated and handleSelection.
         */
        fun getInstance(
            maxSelection: Int,
            minSelection: Int,
            isContainerEnabled: Boolean,
            alreadySelected: Int,
            isFromCamera: Boolean
        ): PickerFragment {
            val fragment = PickerFragment()
            fragment.maxSelection = maxSelection
            fragment.minSelection = minSelection
            fragment.alreadySelected = alreadySelected
            fragment.isContainerEnabled = isContainerEnabled
            fragment.isFromCamera = isFromCamera
            return fragment
        }
    }

    interface MaxImage {
        fun maxImage()
    }

    interface MaxImageForPicker {
        fun getMaxImage()
    }

    /**
     * Builds a new PagerAdapter over the tab items and the grouped images. Its delegate receives
     * the pager page as a group index into tabItems and the item index within that group, so
     * tabItems must list titles in the same order as the pages.
     */
    private fun getPagerAdapter(
        tabItems: ArrayList<TabItem>,
        allImagesByGroup: Map<String, List<RecyclerViewItem>>
    ): PagerAdapter {

        // isClicked lets only one onItemSelected through at a time; it is cleared once that
        // selection is handled.
        val itemSelectionDelegate = object : PagerItemSelectionDelegate {

            // If onItemSelected is entered again while a selection is still being handled, the
            // inner call is dropped.
            override fun onItemSelected(groupPosition: Int, itemPosition: Int) {
                if (!isClicked) {
                    isClicked = true
                    handleSelection(groupPosition, itemPosition)
                    isClicked = false
                }
            }

            override fun isItemSelected(groupPosition: Int, itemPosition: Int): Boolean {
                return isItemAlreadySelected(groupPosition, itemPosition)
            }
        }

        val pagerAdapter = PagerAdapter(tabItems, childFragmentManager, allImagesByGroup)
        pagerAdapter.pagerItemSelectionDelegate = itemSelectionDelegate

        return pagerAdapter //returns the adapter for the viewpager
    }


    /**
     * Asks for write-storage access through Nammu. A grant hides the settings panel and runs a
     * full load. A refusal shows the panel, whose changePermissionButton calls this method again.
     */
    private fun askPermissionAndLoadOnSuccess() {

        val callback = object : PermissionCallback {
            override fun permissionGranted() {
                PickerLog.d("Permission granted")
                val settingLayout =
                    requireView().findViewById<RelativeLayout>(R.id.settingContainerView)
                settingLayout.visibility = View.INVISIBLE

                loadImagesAndReloadItems()
            }

            override fun permissionRefused() {
                PickerLog.e("Permission refused")
                val settingLayout =
                    requireView().findViewById<RelativeLayout>(R.id.settingContainerView)
                settingLayout.visibility = View.VISIBLE
            }
        }

        Nammu.askForPermission(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            callback
        )
    }

    /**
     * Tab taps move the pager with animation and highlight the tab. The page listener in
     * onViewCreated does the reverse, so the strip and the pager stay in step in both directions.
     */
    private fun setupTabView() {

        tabStripAdapter.setItemClickListener(object : TabstripAdapter.ItemClickListener {
            override fun onItemClicked(position: Int) {
                requireView().findViewById<ViewPager>(R.id.mediaPager).setCurrentItem(position, true)
                tabStripAdapter.selectPositionAndRefresh(position)
            }

        })
        // Needs an attached activity, because activity!! throws otherwise.
        val centerLayoutManager = CenterLayoutManager(activity!!, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs)
            .layoutManager =
            centerLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs).adapter =
            tabStripAdapter

    }

    /**
     * Launches CameraActivity with request code 101. The result reaches onActivityResult, which
     * only logs it.
     */
    private fun openCamera() {
        startActivityForResult(
            Intent(activity, CameraActivity::class.java),
            101
        )
    }

    /**
     * Replaces whatever view group holds this fragment with a CameraFragment and adds the
     * transaction to the back stack under "picker_fragment", so Back returns to the picker.
     */
    private fun openCameraAsFragment() { //this function will only open the camera as a fragment
        val parentViewGroup =
            view!!.parent as ViewGroup
        val containerParent = parentViewGroup.id //getting id of the container
        val cameraFragment = CameraFragment.newInstance(containerParent)

        cameraFragment.setCaptureListener(object : CameraFragment.CaptureListener {
            override fun onCancelled() {
            }

            // Captured paths go straight to the callback. They are not added to
            // selectedImagesByGroup and do not count toward the limit.
            override fun onImagesSelected(images: ArrayList<String>?) {
                callbacks?.onImagePicked(images as ArrayList<String>)
            }
        })

        activity!!.supportFragmentManager
            .beginTransaction()
            .replace(containerParent, cameraFragment)
            .addToBackStack("picker_fragment")
            .commit()

    }

    /**
     * The full load must finish first, because handleSelection(0, 0) reads tabItems[0] and its
     * group in allImagesByGroups. That first tab is the group built from the last map key, and
     * whatever item sits first in it gets selected.
     */
    private fun selectFirstItemAfterImageCapture() {
        loadImagesAndReloadItems()

        requireView().findViewById<ViewPager>(R.id.mediaPager).setCurrentItem(0, false)
        tabStripAdapter.scrollToIntendedPosition(0)
        handleSelection(0, 0)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs)
            .scrollToPosition(0)

    }

    /**
     * The fragment stays registered from onCreate to onDestroy, so purchase events update
     * maxSelection even while it has no view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("pickertest", "I am in onDestroy")
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        Log.d("pickertest", "I am in onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d("pickertest", "onStop")
    }

    /**
     * Runs after onViewCreated, so the view exists. A pager that already has an adapter and loaded
     * images gets a soft refresh that keeps the selections. Otherwise a full load runs, or the
     * permission request if access is missing.
     */
    override fun onStart() {
        super.onStart()
        if (Nammu.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requireView().findViewById<RelativeLayout>(R.id.settingContainerView).visibility =
                View.INVISIBLE
            if (requireView().findViewById<ViewPager>(R.id.mediaPager).adapter != null && isImageAlreadyLoaded()) {
                checkLoadedImagesAndSoftRefresh()
            } else {
                PickerLog.d("reloading images")
                loadImagesAndReloadItems()
            }
        } else {
            PickerLog.d("reloading images")
            askPermissionAndLoadOnSuccess()
        }
        Log.d("pickertest", "onStart")
    }

    /**
     * Only the arrival of the event matters, since no field of it is read. After it, the limit
     * branches show the toast instead of sending the broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //event bus called to update the purchased condition
    fun onPurchaseCheckEvent(event: PurchaseEventMax) {
        Log.d("pickertest", "I am in ImageMaxEventBus")
        maxSelection = GalleryUtils.thumbnailSize


        Log.d("maxselection", "eventbus: $maxSelection")
    }

    override fun onResume() {
        super.onResume()
        Log.d("maxselection", "onresume$maxSelection")

    }

    /**
     * rootView is kept so that manageCamera can take a Context from it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_picker, container, false)
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PickerLog.d("taken image path: $data")
    }

    /**
     * The selected strip and the tab strip get their adapters here, before onStart loads images.
     * The loading methods cast those adapters and would fail on null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupRecyclerView()
        setupTabView()


        requireView().findViewById<ViewPager>(R.id.mediaPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping the pager highlights the matching tab and scrolls the strip to it.
            override fun onPageSelected(position: Int) {
                //after scroll happens when scroll on viewPager
                (requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs).adapter as TabstripAdapter)
                    .selectPositionAndRefresh(position)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs)
                    .smoothScrollToPosition(position)
            }
        })

        requireView().findViewById<Button>(R.id.changePermissionButton).setOnClickListener {
            askPermissionAndLoadOnSuccess()
        }

        // Unlike Done, this button needs only one pick and has no minSelection check or debounce.
        requireView().findViewById<Button>(R.id.addButton).setOnClickListener {
            if (getSelectedItemPaths().size < 1) return@setOnClickListener
            passSelection()
        }

        // A local captured by the Done listener, so the 1500 ms debounce resets whenever the view
        // is recreated.
        var lastDoneClickTime: Long = 0
        requireView().findViewById<Button>(R.id.done).setOnClickListener {

            if (SystemClock.elapsedRealtime() - lastDoneClickTime < 1500) {
                return@setOnClickListener
            }
            lastDoneClickTime = SystemClock.elapsedRealtime()

            // For example, with minSelection 2 and one pick, the toast reads "Need to select 1
            // more photo" and nothing is passed on.
            if (getSelectedItemPaths().size < minSelection) {
                Toast.makeText(
                    activity,
                    "Need to select ${minSelection - getSelectedItemPaths().size} more photo",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            passSelection()
        }

        requireView().findViewById<ImageButton>(R.id.cameraButton).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastCameraClickTime >= 1000) {
                manageCamera()
            }
            mLastCameraClickTime = SystemClock.elapsedRealtime()
        }

        if (isFromCamera) { //this is called if the intent is sent from the camera
            selectFirstItemAfterImageCapture()
        }

    }


    /**
     * Removing an item from the selected strip must also remove it from the selection maps and
     * redraw the pager pages, so both views agree on what is selected.
     */
    private fun setupRecyclerView() {
        selectedItemsAdapter = SelectedItemsRecyclerViewAdapter(arrayListOf())
        selectedItemsAdapter.setSelectedItemsDelegate(object : SelectedItemsDelegate {
            // The adapter only gives the item, so it is removed from every group. The pager
            // fragments are refreshed to redraw their selection state, and Done is relabelled.
            override fun onItemRemoved(item: RecyclerViewItem) {

                // Removal uses RecyclerViewItem equality. Groups left empty stay in the map with
                // zero items.
                for ((group, items) in selectedImagesByGroup) {
                    items.remove(item)
                }

                selectedItemsAdapter.removeItemAndRefresh(item)
                val viewPager = requireView().findViewById<ViewPager>(R.id.mediaPager)
                val pagerAdapter = viewPager.adapter as PagerAdapter
                pagerAdapter.refreshFragmentsItems()
                requireView().findViewById<Button>(R.id.done)
                    .setText(if (getSelectionCount() == 0) " DONE " else "( ${getSelectionCount()} ) DONE")
                changeDoneButtonColorWithSelection()
            }

        })
        requireView().findViewById<RecyclerView>(R.id.selectedItemsRecyclerView).adapter =
            selectedItemsAdapter
        requireView().findViewById<RecyclerView>(R.id.selectedItemsRecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }


    private fun isImageAlreadyLoaded(): Boolean {
        return allImagesByGroups != null && allImagesByGroups!!.isNotEmpty()
    }

    private fun passSelection() {
        callbacks?.onImagePicked(getSelectedItemPaths())
    }

    /**
     * Sums the list sizes over all groups. Empty groups add 0.
     */
    private fun getSelectionCount(): Int {
        var count = 0
        for ((group, items) in selectedImagesByGroup) {
            count += items.size
        }
        return count
    }


    private fun getSelectedItemPaths(): ArrayList<String> {
        val selectedPaths = getSelectedItems().map { it.path }
        return ArrayList(selectedPaths)
    }

    /**
     * Flattens the groups in map order into a new list, so callers can change it without touching
     * the selection state.
     */
    private fun getSelectedItems(): ArrayList<RecyclerViewItem> {
        val selectedItems = mutableListOf<RecyclerViewItem>()
        for ((group, items) in selectedImagesByGroup) {
            selectedItems.addAll(items)
        }
        return ArrayList(selectedItems)
    }


    /**
     * Resolves the tapped image from the tab title at positionInAdapter and the item index in that
     * group. It rejects unsupported images, toggles the image off if it is already picked, and
     * otherwise adds it if the limit allows. For example, with maxSelection 5, alreadySelected 2
     * and 3 picks, 3 + 2 >= 5 blocks the add. getValue throws if the title is not a key in
     * allImagesByGroups.
     */
    fun handleSelection(positionInAdapter: Int, clickedItemPosition: Int) {

        Log.d("selected_count: ", "${getSelectionCount()}")
        Log.d("handle_selection", "maximumselection: $maxSelection")
        val selectedGroup = tabItems[positionInAdapter].title
        val selectedimage =
            allImagesByGroups!!.getValue(selectedGroup)[clickedItemPosition] // item position is evil here
        PickerLog.d("selected group: $selectedGroup item $selectedimage")


        // && binds before ||, so the image is rejected when it is marked corrupted, or when
        // ImageLoader reports it invalid.
        if (ImageUtils.getCorruptedImages()[selectedimage.path] != null && ImageUtils.getCorruptedImages()[selectedimage.path] == true || !ImageLoader.Companion.isValidImage(selectedimage.path)
        ) {
            Toast.makeText(context, "Unsupported image !", Toast.LENGTH_SHORT).show()
            isClicked = false // this is important or else isClicked will be always true and app will stop working
            return
        }


        // If the image is already selected, it is removed from its group and the strip, and Done
        // is relabelled with the new count.
        val selectedGroupItems = selectedImagesByGroup[selectedGroup]
        // Sets the label before the toggle-off check, so a first pick also starts from "DONE".
        if (getSelectionCount() == 0) {
            requireView().findViewById<Button>(R.id.done).setText("DONE")
        }
        if (isItemSelectedFor(positionInAdapter, clickedItemPosition)) { //if already selected or remove from the selection
            Log.d("handle_selection", "already selected, maximumselection$maxSelection")
            selectedGroupItems?.remove(selectedimage)
            selectedItemsAdapter.removeItemAndRefresh(selectedimage)
            if (getSelectionCount() == 0) {
                requireView().findViewById<Button>(R.id.done).setText(" DONE ")
            } else {
                requireView().findViewById<Button>(R.id.done)
                    .setText("( ${getSelectionCount()} ) DONE")
            }
            changeDoneButtonColorWithSelection()
            return
        }

            if (selectedGroupItems != null) {
                // At the limit nothing is added. The user gets the toast, or the broadcast, which
                // is debounced to one per 1500 ms through mLastClickTime.
                if (getSelectionCount() + alreadySelected >= maxSelection) {
                    if (maxSelection == GalleryUtils.thumbnailSize) {
                        Toast.makeText(
                            context,
                            getString(R.string.msg_count_more_than_100),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                            return
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()
                        val intent = Intent()
                        intent.action = "com.SlideshowApplication.CUSTOM_INTENT"
                        activity!!.sendBroadcast(intent)
                    }
                    return
                }
                // this is evil in the code because it just appends with any group
                selectedGroupItems.add(selectedimage)
                Log.d("image_path", selectedGroupItems.toString())
                requireView().findViewById<Button>(R.id.done)
                    .setText("( ${getSelectionCount()} )" + " DONE")
            } else {
                // Same limit check as above, for a group that has no list yet.
                if (getSelectionCount() + alreadySelected >= maxSelection) {
                    if (maxSelection == GalleryUtils.thumbnailSize) {
                        Toast.makeText(
                            context,
                            getString(R.string.msg_count_more_than_100),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                            return
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()
                        val intent = Intent()
                        intent.action = "com.SlideshowApplication.CUSTOM_INTENT"
                        activity!!.sendBroadcast(intent)
                    }
                    return
                }
                // Creating the list here means the group key exists only once something in it has
                // been picked.
                selectedImagesByGroup[selectedGroup] = arrayListOf(
                    selectedimage
                ) //initilizing the group for first time maximumselection
                Log.d("image_path", selectedImagesByGroup.toString())
                requireView().findViewById<Button>(R.id.done)
                    .setText("( ${getSelectionCount()} )" + " DONE")
            }


        // In single-select mode the pick is handed back at once.
        if (maxSelection == 1) {
            passSelection()
        } else {
            selectedItemsAdapter.addItemAndRefresh(selectedimage)
            if (maxSelection > 1 && isContainerEnabled) {
                requireView().findViewById<RelativeLayout>(R.id.selectedItemsContainerView).visibility =
                    View.VISIBLE
            }
            changeDoneButtonColorWithSelection()
        }
    }

    ///for maximage
    fun setMaximagepicker(maxImagePicker: MaxImageForPicker) {
        this.maxImagePicker = maxImagePicker
    }

    ////for exporting image
    fun setPickerCallbacks(pickerCallbacks: PickerFragmentCallback) {
        callbacks = pickerCallbacks
    }


    //to set the maximum value after purchased
    fun setupdatedMAxvalueafterPurchase(maximage: Int) {
        Log.d("pickertesttest", "Picker frag size: ")
        maxSelection = maximage
    }

    fun getmaxSelection(): Int {
        return maxSelection
    }


    /**
     * tabItems is one shared list. Both loaders clear it and refill it in place, then pass it to
     * the pager and tab adapters.
     */
    var tabStripAdapter = TabstripAdapter(arrayListOf())
    val tabItems = arrayListOf<TabItem>()

    //this is the function that loads the images and reloads all the recyclerViews
    fun loadImagesAndReloadItems() {
        val context = activity?.applicationContext ?: return //if the context is null
        val filePaths = ImageLoader.Companion.getImagePaths(context)

        if (filePaths.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.empty_picker_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.empty_picker_layout).visibility =
                View.VISIBLE
            return
        }

        allImagesByGroups = filePaths.getImagesGroupByFolders()

        tabItems.clear()

        // Each key other than "All Photos" gets position i + 1, where i is its index among the
        // keys. For example, keys Camera, Downloads, All Photos give Camera 1 and Downloads 2, and
        // then All Photos is inserted in front with position 0.
        for (i in 0 until allImagesByGroups!!.size) { //Group contains the Tabs keys
            val group = allImagesByGroups!!.keys.toList()[i]
            if (group != "All Photos") {
                // the above checking only for removing the "All" key on getting on images
                tabItems.add(TabItem(group, i + 1))
            }
        }

        // the last group goes in front as the first tab
        val defaultAllTabPos = allImagesByGroups!!.size - 1
        tabItems.add(0, TabItem(allImagesByGroups!!.keys.toList()[defaultAllTabPos], 0))

        val pagerAdapter = getPagerAdapter(tabItems, allImagesByGroups ?: return)

        val viewPager = requireView().findViewById<ViewPager>(R.id.mediaPager)
        viewPager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()

        val tabAdapter =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs).adapter as TabstripAdapter
        tabAdapter.setTabItemsAndRefresh(tabItems)

    }

    ///////for setting camera in picker////////////
    fun manageCamera() {
        if (getSelectionCount() + alreadySelected >= maxSelection) {
            if (maxSelection == GalleryUtils.thumbnailSize) {
                Toast.makeText(
                    context,
                    getString(R.string.msg_count_more_than_100),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val intent = Intent()
                intent.action = "com.SlideshowApplication.CUSTOM_INTENT"
                activity!!.sendBroadcast(intent)
            }
            return
        }
        val context: Context = rootView?.context!!

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSIONS_CODE_CAMERA
            )

        } else {
            // Refreshes the images before leaving for the camera, so the picker is up to date when
            // Back returns to it.
            val settingsView = this.requireView().findViewById<RelativeLayout>(R.id.settingContainerView)
            settingsView.visibility = View.INVISIBLE

            checkLoadedImagesAndSoftRefresh()
            openCameraAsFragment()


        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        // The else belongs to the inner if, so the denial dialog appears only for this request
        // code. Answers to any other request code are ignored.
        if (requestCode == REQUEST_PERMISSIONS_CODE_CAMERA) if (permissions[0] == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val settingsView = this.requireView().findViewById<RelativeLayout>(R.id.settingContainerView)
            settingsView.visibility = View.INVISIBLE

            checkLoadedImagesAndSoftRefresh()
            openCameraAsFragment()

        } else {
            Log.d("permisson", "permission_denyed")
            PermissionHelper.showPermissionDeniedDialog(
                activity,
                R.string.setting_camera
            )
        }
    }

    /**
     * Soft refresh. It reuses the existing pager adapter, prunes picks that no longer exist,
     * rebuilds the tabs the same way as the full load, and then returns to the tab that was
     * selected before. It does nothing without an activity or without a selected tab, and it shows
     * the empty layout if no paths are found.
     */
    fun checkLoadedImagesAndSoftRefresh() {

        val context = activity?.applicationContext ?: return //if the context is null
        val tabAdapter =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCategoryTabs).adapter as TabstripAdapter
        val selectedTab = tabAdapter.getSelectedTabItem() ?: return


        val filePaths = ImageLoader.Companion.getImagePaths(context)

        if (filePaths.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.empty_picker_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.empty_picker_layout).visibility =
                View.VISIBLE
            return
        }

        allImagesByGroups = filePaths.getImagesGroupByFolders()
        for ((group, items) in selectedImagesByGroup) {
            // drop selected images that are no longer in their group, or whose group is gone
            items.removeAll { allImagesByGroups!![group]?.contains(it) != true }
        }

        tabItems.clear()

        for (i in 0 until allImagesByGroups!!.size) { //Group contains the Tabs keys
            val group = allImagesByGroups!!.keys.toList()[i]
            if (group != "All Photos") {
                // the above checking only for removing the "All" key on getting on images
                tabItems.add(TabItem(group, i + 1))
            }
        }

        // the last group goes in front as the first tab
        val defaultAllTabPos = allImagesByGroups!!.size - 1
        tabItems.add(0, TabItem(allImagesByGroups!!.keys.toList()[defaultAllTabPos], 0))

        val viewPager = requireView().findViewById<ViewPager>(R.id.mediaPager)
        val pagerAdapter = viewPager.adapter as PagerAdapter
        pagerAdapter.refreshFragmentsItems(tabItems, allImagesByGroups!!)

        tabAdapter.setTabItemsAndRefresh(tabItems)
        selectedItemsAdapter.replaceItemsAndRefresh(getSelectedItems())

        // The stored tab position is used both as the tab strip index and as the pager page.
        val selectedPosition = selectedTab.position
        if (selectedPosition >= 0) {
            tabAdapter.selectPositionAndRefresh(selectedPosition)
            viewPager.setCurrentItem(selectedPosition, true)

        }
    }

    //only for changing the color of the  done button based on selection
    fun changeDoneButtonColorWithSelection() {
        if (alreadySelected + getSelectionCount() > 1) {
            requireView().findViewById<Button>(R.id.done).setTextColor(Color.parseColor("#ffffff"))
        } else {
            requireView().findViewById<Button>(R.id.done).setTextColor(Color.parseColor("#88ffffff"))
        }
    }

    // support-fragment 28 has no Fragment.requireView()
    private fun requireView(): View = view!!

    private fun isItemSelectedFor(groupPosition: Int, itemPosition: Int): Boolean {
        return isItemAlreadySelected(groupPosition, itemPosition)
    }

    /**
     * Looks up the same group and item as handleSelection and tests membership by RecyclerViewItem
     * equality. A group with no picks yet returns false.
     */
    private fun isItemAlreadySelected(groupPosition: Int, itemPosition: Int): Boolean {
        val selectedGroup = tabItems[groupPosition].title
        val selectedimage = allImagesByGroups!!.getValue(selectedGroup)[itemPosition]
        val selectedGroupItems = selectedImagesByGroup[selectedGroup]
        if (selectedGroupItems != null) {
            return selectedGroupItems.contains(selectedimage)
        }
        return false
    }

    /**
     * Shared by both limit branches of handleSelection, so the broadcast from either branch goes
     * out at most once per 1500 ms.
     */
    private var mLastClickTime: Long = 0 //for delaying the limit broadcast


}
