/*
 * Shows recent files in a RecyclerView whose list or grid layout comes from a stored preference,
 * with an optional native ad and a toolbar menu for switching views, searching and a select/sort
 * popup. onCreate starts the ad load and enables the options menu, then onBindingReady builds the
 * adapter and layout manager before updateRecyclerView attaches them. onViewBound subscribes to
 * groupedRecents and wires clicks, touches and back presses to helper classes that receive the
 * fragment itself. Those helpers work through its public fields, such as adapter and actionMode,
 * so these stay public.
 */
package com.melvalio.example.presentation.recent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ads.AdHelper
import app.ads.AdManager
import app.activity.addBackPressCallback
import app.activity.makeGone
import app.activity.makeInvisible
import app.activity.makeVisible
import app.activity.showPopupWindow
import app.callbacks2.PreferenceStore
import app.callbacks2.AppUtils
import app.cloud.RecentItem
import app.activity.withActivity
import com.afollestad.materialcab.attached.AttachedCab
import app.adapter.DocumentsAdapterHolder
import app.documents.handlers.SearchIconClickListener
import app.model.FileCategory
import app.model.ViewMode
import recent.callbacks.ShowRecentInterstitial
import app.selection.SelectionHost
import com.melvalio.example.databinding.FragmentRecentBinding
import app.binding.ImageMenuBinding
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import com.simplemobiletools.commons.views.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import recent.callbacks.FileListAdapter
import recent.callbacks.RecentItemListener
import recent.callbacks.RecentListObserver
import recent.callbacks.RecentNativeAdState
import recent.callbacks.RecentSpanSizeLookup
import recent.callbacks.ScanSafeFolderCallback
import recent.callbacks.SelectAllClickListener
import recent.callbacks.SortMenuClickListener
import recent.callbacks.ToggleSelectionMenu

@AndroidEntryPoint
class RecentFragment :
    Hilt_RecentFragment<FragmentRecentBinding>(FragmentRecentBinding::inflate) {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Hides the item's file through AppUtils, passing the category's enum name, and hands a
         * ScanSafeFolderCallback built from both the fragment and the item to receive the outcome.
         */
        fun handleItemClick(
            fragment: RecentFragment,
            item: RecentItem,
            it: FileCategory
        ) {
            AppUtils.hideFile(item.path, it.name, ScanSafeFolderCallback(fragment, item))
        }

    }

    var adapter: FileListAdapter? = null
    var layoutManager: MyGridLayoutManager? = null
    var isListView = false

    var isAllSelected = false
    var preferencesHelper: AttachedCab? = null
    var copyFileDialog: CopyFileDialog? = null

    var job: Job? = null

    var deleteJob: Job? = null

    val selectedIds = ArrayList<Int>()

    /** The selection bar; the same bar as preferencesHelper. */
    var actionMode: AttachedCab? by this::preferencesHelper

    /**
     * Reads binding on every access, so it is null whenever binding is.
     */
    val searchBinding: FragmentRecentBinding? get() = binding

    /**
     * Scoped to this fragment, while the MainViewModel below is shared with the host activity.
     */
    private val recentViewModelDelegate: RecentViewModel by viewModels()
    private val mainViewModelDelegate: MainViewModel by activityViewModels()

    val mainViewModel: MainViewModel
        get() = mainViewModelDelegate

    val recentViewModel: RecentViewModel
        get() = recentViewModelDelegate


    /**
     * onBindingReady binds this when it is already set, so an ad stored before the view exists is
     * still shown.
     */
    var nativeAd: NativeAd? = null
    var hasNativeAd = false
    var isLoading = false

    override fun FragmentRecentBinding.onViewBound() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume with a
        // new view.
        recentViewModel.groupedRecents.observe(viewLifecycleOwner, Observer(RecentListObserver(this@RecentFragment)))

        mainToolbar.setNavigationOnClickListener(
            View.OnClickListener { withActivity(ShowRecentInterstitial(this@RecentFragment)) }
        )
        recentRecyclerView.addOnItemTouchListener(
            DocumentsAdapterHolder(
                requireContext(),
                recentRecyclerView,
                RecentItemListener(this@RecentFragment)
            )
        )

        // Handle back gesture manually
        this@RecentFragment.addBackPressCallback(ToggleSelectionMenu(this, this@RecentFragment))

    }

    /**
     * The order matters: the adapter and layout manager must exist before updateRecyclerView,
     * which dereferences adapter with !! for the decoration. For example, a stored "LIST" gives
     * one span; any other value, including an unset one, gives GRID with four spans.
     */
    override fun FragmentRecentBinding.onBindingReady() {
        (activity as? AppCompatActivity)?.setSupportActionBar(mainToolbar)

        val isListView =
            PreferenceStore.recentViewType() == "LIST"
        val viewTypee = if (isListView) ViewMode.LIST else ViewMode.GRID
        adapter = FileListAdapter(viewTypee)
        // Results arrive later through the groupedRecents observer registered in onViewBound.
        recentViewModel.loadRecentFiles()
        layoutManager = when (viewTypee) {
            ViewMode.LIST -> MyGridLayoutManager(requireContext(), 1)
            ViewMode.GRID -> MyGridLayoutManager(requireContext(), 4)
        }

        // Set before updateRecyclerView attaches the manager, so the first layout already uses the
        // fragment-aware span sizes.
        layoutManager!!.spanSizeLookup = RecentSpanSizeLookup(this@RecentFragment)



        updateRecyclerView()

        nativeAd?.let {
            bindNativeAd(it)
        }
    }

    /**
     * Returns silently when the view isn't bound. Each optional asset whose value is null is
     * hidden instead of shown empty. Body and icon views are registered with the ad view only when
     * present, and setNativeAd runs last so every view is registered first.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        val b = binding ?: return
        b.nativeLayout.apply {

            nativeAdView.headlineView = adTitle
            nativeAdView.callToActionView = callActionButton

            if (nativeAd.headline != null) {
                (nativeAdView.headlineView as TextView).makeVisible()
                (nativeAdView.headlineView as TextView).text =
                    nativeAd.headline
            } else {
                (nativeAdView.headlineView as TextView).makeGone()
            }

            if (nativeAd.body == null) {
                txtAdDescription.makeGone()
            } else {
                txtAdDescription.makeVisible()
                nativeAdView.bodyView = txtAdDescription

                txtAdDescription.text =
                    nativeAd.body
            }

            if (nativeAd.icon == null) {
                adAppIcon.makeGone()
            } else {
                adAppIcon.makeVisible()

                adAppIcon.setImageDrawable(
                    nativeAd.icon?.drawable
                )

                nativeAdView.iconView = adAppIcon
            }

            if (nativeAd.callToAction == null) {
                // callToActionView was just set to callActionButton, so this hides the button.
                nativeAdView.callToActionView?.let { it.makeGone() }

            } else {

                nativeAdView.callToActionView?.let { it.makeVisible() }

                callActionButton.text =
                    nativeAd.callToAction
            }

            nativeAdView.setNativeAd(nativeAd)
            root.makeVisible()
        }
    }

    /**
     * Reassigns manager and adapter on every call, which lets the view-mode toggle reuse it. The
     * decoration is added only while none exists, so repeated calls never stack SelectionHost
     * decorations; adapter must be non-null on that first call.
     */
    fun updateRecyclerView() {
        val b = binding ?: return
        b.recentRecyclerView.layoutManager = layoutManager

        b.recentRecyclerView.adapter = adapter

        if (b.recentRecyclerView.itemDecorationCount == 0) {
            b.recentRecyclerView.addItemDecoration(SelectionHost(adapter!!))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var preferenceStore = PreferenceStore
        // Resets this flag to false each time the fragment is created.
        preferenceStore.saveData("recent_viewer_int", false)
        val adManager = AdManager
        adManager.setFragmentAdEnabled(AdManager.RECENTS_FRAG)
        // The native ad is requested only when the remote config flag is on; its result is
        // delivered to RecentNativeAdState.
        if (AdManager.remoteConfig.recentNative) {
            AdHelper.loadNativeAd(requireContext(), getString(R.string.recents_list_native), "Recent", RecentNativeAdState(this))
        }
        // Needed for the menu callbacks below to run at all.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.image_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnImageListType -> {

                // Toggle View Mode
                val currentViewMode =
                    if (PreferenceStore.recentViewType()== "LIST") ViewMode.LIST
                    else ViewMode.GRID

                // Both branches save the toggled mode, change spans (LIST moves to 4, GRID to 1)
                // and reattach. For example, with "LIST" stored, spanCount becomes 4 and the icon
                // becomes LIST's, the mode before the toggle.
                when(currentViewMode){
                    ViewMode.LIST -> {
                        PreferenceStore.setRecentViewType(currentViewMode.toggle().name) // Save new state
                        layoutManager?.spanCount = 4
                        // A null value counts as empty, so with no recents the adapter keeps its
                        // old listType while only the spans change.
                        if ((recentViewModel.groupedRecents.value ?: mapOf()).isNotEmpty()) {
                            adapter?.listType = currentViewMode.toggle()
                        }
                        updateRecyclerView()
                        item.setIcon(currentViewMode.iconRes())
                        return true
                    }
                    ViewMode.GRID -> {
                        PreferenceStore.setRecentViewType(currentViewMode.toggle().name) // Save new state
                        layoutManager?.spanCount = 1
                        if ((recentViewModel.groupedRecents.value ?: mapOf()).isNotEmpty()) {
                            adapter?.listType = currentViewMode.toggle()
                        }
                        updateRecyclerView()
                        item.setIcon(currentViewMode.iconRes())
                        return true
                    }
                }

            }

            R.id.btnImageSearch -> {
                    // Consumes the tap even when the view isn't bound.
                    val b = binding ?: return true

                    b.searchToolbar.makeVisible()
                    // Runs before the watcher below is attached, so this clear doesn't reach it.
                    b.edtSearch.setText("") // Clear previous text



                    b.searchBack.setOnClickListener(
                        View.OnClickListener { b.searchToolbar.makeGone() }
                    )

                    b.edtSearch.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // The clear icon stays invisible while the field is empty and shows
                            // once it has any text.
                            if (s.isNullOrEmpty()) b.imgClearText.makeInvisible() else b.imgClearText.makeVisible()
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })

                    b.imgClearText.setOnClickListener(
                        SearchIconClickListener(
                            b,
                            2
                        )
                    )

            }

            R.id.btnImageMore -> {

                val grid = ImageMenuBinding.inflate(LayoutInflater.from(context))
                // Null when there is no activity or no view with that id; the listeners below
                // receive it as it is.
                var popupWindow: PopupWindow? =
                    activity?.findViewById<View>(R.id.btnImageMore)?.let {
                        it.showPopupWindow(
                            grid
                        )
                    }
                // The value at the moment the menu opens is what both listeners are given.
                val allItems = recentViewModel.groupedRecents.value

                grid.txtGridSize.makeGone()

                grid.txtImageSelect.setOnClickListener(
                    SelectAllClickListener(popupWindow, allItems, this@RecentFragment)
                )

                grid.txtImageSort.makeGone()

                grid.txtImageSort.setOnClickListener(
                    SortMenuClickListener(popupWindow, allItems, this@RecentFragment)
                )
            }

            else -> return false
        }

        return true
    }


    /**
     * The list-type icon follows the stored preference on every menu preparation, and the search
     * and more items are hidden here.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Set the saved view type on start

        val isListView =
            PreferenceStore.recentViewType() == "LIST"
        val viewType = if (isListView) ViewMode.LIST else ViewMode.GRID

        val isListTypeItem = menu.findItem(R.id.btnImageListType)
        isListTypeItem.setIcon(viewType.toggle().iconRes())
        val searchItem = menu.findItem(R.id.btnImageSearch)
        searchItem.isVisible = false // Hide the shortcut icon
        menu.findItem(R.id.btnImageMore).isVisible = false // Hide the shortcut icon

    }

    override fun onResume() {
        super.onResume()
        var adManager = AdManager
        // Registers RECENTS_FRAG again on every resume, as onCreate does, so it is set again
        // whenever the fragment comes back to the front.
        adManager.setFragmentAdEnabled(AdManager.RECENTS_FRAG)
    }


}
