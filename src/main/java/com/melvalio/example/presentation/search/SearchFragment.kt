/*
 * Runs the file search screen. onCreate starts the file load on the view model after 400 ms and
 * builds fixed time and type filter lists. Once the binding is ready, helper listener classes are
 * attached, the toolbar's bottom corners are rounded, adapters are set, the view model's
 * searchResults and searchState are observed, and the filter chips are chosen from the
 * activity-scoped MainViewModel.searchCategory. searchFiles narrows searchViewModel.allFiles by
 * text, age, category and extension, in that order. It then sorts the result with FileComparator
 * and stores it in searchResults for the SearchResultsCallback observer.
 */
package com.melvalio.example.presentation.search

import actions.SaveSafeFolderAction
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import app.ui.base.FileItem
import com.applovin.impl.dispatch.ToolbarButtonClickListener
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.filemanager.managefile.fileexplorer.fileextractor.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SearchBinding
import app.activity.addBackPressCallback
import com.google.android.material.shape.MaterialShapeDrawable
import app.search.SearchAdapter
import home.FilterCollapseClickListener
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.compress.task.DocumentMimeTypes
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.cloud.SearchFilter
import com.afollestad.materialcab.attached.AttachedCab
import app.adapter.DocumentsAdapterHolder
import app.dispatch.SearchResultHandler
import app.search.clicks.DeleteSearchLambda
import searchui.FileComparator
import app.search.clicks.FilterChipAdapter
import app.search.clicks.FilterSelectHandler
import app.search.clicks.SearchEditorActionListener
import app.search.clicks.SearchFocusCallback
import app.search.clicks.SearchItemSelectionListener
import app.search.clicks.SearchQueryWatcher
import app.search.clicks.SearchResultsCallback
import app.search.clicks.SearchTextLambda
import app.search.clicks.SearchedAdapter
import app.search.clicks.SelectionMenuToggler
import searchui.TimeFilterDays
import sort.SortClickListener
import app.model.FileCategory
import app.model.GroupMode

/**
 * Views come from SearchBindingInflater through the Hilt base class. Most helper listeners receive
 * this fragment, so its public fields such as keyword, selectedCategory and isSelectionMode are
 * shared state between them.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<SearchBinding>(SearchBindingInflater) {

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment. It holds
     * allFiles, searchResults and searchState, all used below.
     */
    val searchViewModel by viewModels<SearchViewModel>()
    /**
     * Shared with the host activity. Its searchCategory picks the chip set in initViews and is
     * cleared in onDestroy.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Null until onViewCreated registers the launcher.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    var filterChipAdapter: FilterChipAdapter? = null
    var searchedAdapter: SearchedAdapter? = null
    var historyAdapter: SearchAdapter? = null
    /**
     * Starts as mainViewModel.searchCategory in onCreate. initViews sets it again for each of the
     * five categories it handles.
     */
    var selectedCategory: FileCategory? = null
    /**
     * Starts at 0, the value of INITIAL_STATE, which searchFiles treats as no date filter.
     */
    var selectedTimeIndex: Int = 0
    var pendingOperation: AttachedCab? = null
    var isSearchRunning: Boolean = false
    var isResultsShown: Boolean = false
    var searchJob: Job? = null
    var copyFileDialog: CopyFileDialog? = null
    /**
     * Filled in onCreate with three TIME filters numbered 1 to 3. onCreate runs once per fragment
     * instance, so entries are not added twice.
     */
    val timeFilters: ArrayList<SearchFilter> = ArrayList()
    /**
     * Filled in onCreate with five TYPE filters numbered 4, 5, 6, 7 and 9, the same numbers the
     * TYPE chips in initViews carry.
     */
    val typeFilters: ArrayList<SearchFilter> = ArrayList()
    var WorkState: String = ""
    val positions: ArrayList<Int> = ArrayList()
    /** True while results are being picked (after a long press). */
    var isSelectionMode: Boolean = false
    /** The format (extension) chip picked, lower case; "" for none. */
    var keyword: String = ""
    /** True after the cab's select-all, until it is tapped again. */
    var isAllSelected: Boolean = false

    override fun SearchBinding.onViewBound() = initListeners(this)

    /**
     * Each helper gets the binding, this fragment or both, so it can change the views and the
     * fragment's public state.
     */
    fun initListeners(binding: SearchBinding) {
        binding.imgSearchVoice.setOnClickListener(FilterCollapseClickListener(this, 1))
        val requireContext = requireContext()
        val recyclerView = binding.allFilesRecyclerView
        // Touches on the results list go through DocumentsAdapterHolder, with
        // SearchItemSelectionListener as its callback.
        recyclerView.addOnItemTouchListener(DocumentsAdapterHolder(requireContext, recyclerView, SearchItemSelectionListener(this, recyclerView, binding)))
        val searchQueryWatcher =  SearchQueryWatcher(binding, this)
        // Text changes, the keyboard's editor action and taps on the field each get their own
        // handler.
        binding.edtSearch.apply {
            addTextChangedListener(searchQueryWatcher)
            setOnEditorActionListener( SearchEditorActionListener(binding, this@SearchFragment))
            setOnClickListener( SaveSafeFolderAction(binding, this@SearchFragment, 1))
        }
        binding.searchToolbar.setNavigationOnClickListener(
            ToolbarButtonClickListener(this, 4)
        )
        binding.selectionMenuLayout.setOnClickListener(SortClickListener(binding, 3))
        addBackPressCallback(
            SelectionMenuToggler(binding, this)
        )
    }

    override fun SearchBinding.onBindingReady() = initViews(this)

    /**
     * filterChipAdapter must be set before the when block below, because every branch submits its
     * chips through it.
     */
    fun initViews(binding: SearchBinding) {
        // The same dimension is given to both bottom corners of the shape.
        val dimension = resources.getDimension(R.dimen._15sdp)

        val background = binding.searchToolbar.background
        // Casting to a nullable type lets a missing background skip the rounding, but a background
        // of any other class throws ClassCastException.
        val toolbarBackground = background as MaterialShapeDrawable?
        if (toolbarBackground != null) {
            // ShapeAppearanceModel cannot be changed in place, so a copy is built with both bottom
            // corners resized and set back on the drawable.
            val shapeModel = toolbarBackground.shapeAppearanceModel.let {
                val builder = it.toBuilder()
                builder.setBottomLeftCornerSize(dimension)
                builder.setBottomRightCornerSize(dimension)
                builder.build()
            }
            toolbarBackground.shapeAppearanceModel = shapeModel
        }

        searchedAdapter = SearchedAdapter()
        val onQueryChanged = SearchTextLambda(binding, this@SearchFragment)
        val onDismiss = DeleteSearchLambda(this@SearchFragment)

        // The history list gets SearchTextLambda and DeleteSearchLambda as its two callbacks. The
        // results list gets searchedAdapter.
        historyAdapter = SearchAdapter(
            onQueryChanged,
            onDismiss
        )
        val recyclerView = binding.allFilesRecyclerView
        recyclerView.setAdapter(searchedAdapter)

        // Both observers are tied to viewLifecycleOwner, so they stop when this view is destroyed
        // and are registered again for each new view.
        searchViewModel.searchResults.observe(
            viewLifecycleOwner,
        SearchResultsCallback(binding, this@SearchFragment)
        )
        searchViewModel.searchState.observe(
            viewLifecycleOwner,
        SearchFocusCallback(binding, this@SearchFragment)
        )


        val filterSelectHandler =  FilterSelectHandler(binding, this@SearchFragment)


        val chipAdapter =   FilterChipAdapter(
            filterSelectHandler
        )
        filterChipAdapter = chipAdapter
        binding.filterRecyclerView.adapter = chipAdapter
        binding.historyRecyclerView.adapter = historyAdapter
            // For each of the five handled categories, the chip list is one TYPE chip followed by
            // FORMAT chips made from the first N extensions of that category. Any other value,
            // including null, falls back to the type filters alone, with no time filters.
            val category = mainViewModel.searchCategory
        val filters: ArrayList<SearchFilter>
        when (category) {
            FileCategory.VIDEO -> {
                selectedCategory = FileCategory.VIDEO
                filters = ArrayList()
                // The TYPE chip reuses 5, the number of the videos entry in typeFilters, and is
                // built with true as its fourth argument, unlike the onCreate entries.
                filters.add(SearchFilter(getString(R.string.videos), GroupMode.TYPE, 5, true))
                val videoExtensions = DocumentMimeTypes.videoExtensions()
                val subList = ArrayList<SearchFilter>(8)
                // Reads exactly the first 8 entries, so videoExtensions() must return at least 8
                // or indexing throws IndexOutOfBoundsException. substring(1) drops the first
                // character before upper-casing: an entry ".mp4" would become the label "MP4".
                for (i in 0..7) {
                    val upperCase = videoExtensions[i].substring(1).uppercase(Locale.ROOT)
                    subList.add(SearchFilter(upperCase, GroupMode.FORMAT))
                }
                filters.addAll(subList)
                filterChipAdapter?.submitFilters(filters)
            }
            FileCategory.AUDIO -> {
                selectedCategory = FileCategory.AUDIO
                filters = ArrayList()
                filters.add(SearchFilter(getString(R.string.audios), GroupMode.TYPE, 6, true))
                val audioExtensions = DocumentMimeTypes.audioExtensions()
                val subList2 = ArrayList<SearchFilter>(9)
                // Same pattern with the first 9 audio extensions.
                for (i in 0..8) {
                    val upperCase =    audioExtensions[i].substring(1).uppercase(Locale.ROOT)
                    subList2.add(SearchFilter(upperCase, GroupMode.FORMAT))
                }
                filters.addAll(subList2)
                filterChipAdapter?.submitFilters(filters)
            }
            FileCategory.IMAGE -> {
                selectedCategory = FileCategory.IMAGE
                filters = ArrayList()
                filters.add(SearchFilter(getString(R.string.images), GroupMode.TYPE, 4, true))
                val imageExtensions = DocumentMimeTypes.imageExtensions()
                val subList3 = ArrayList<SearchFilter>(11)
                // Same pattern with the first 11 image extensions.
                for (i in 0..10) {
                    val upperCase = imageExtensions[i].substring(1).uppercase(Locale.ROOT)
                    subList3.add(SearchFilter(upperCase, GroupMode.FORMAT))
                }
                filters.addAll(subList3)
                filterChipAdapter?.submitFilters(filters)
            }
            FileCategory.DOCUMENT -> {
                selectedCategory = FileCategory.DOCUMENT
                filters = ArrayList()
                filters.add(SearchFilter(getString(R.string.documents), GroupMode.TYPE, 7, true))
                val documentExtensions = DocumentMimeTypes.documentExtensions()
                val subList4 = ArrayList<SearchFilter>(8)
                for (i in 0..7) {
                    val upperCase = documentExtensions[i].substring(1).uppercase(Locale.ROOT)
                    subList4.add(SearchFilter(upperCase, GroupMode.FORMAT))
                }
                filters.addAll(subList4)
                filterChipAdapter?.submitFilters(filters)
            }
            FileCategory.APK -> {
                selectedCategory = FileCategory.APK
                filters = ArrayList()
                filters.add(SearchFilter( getString(R.string.installation_files), GroupMode.TYPE, 9, true))
                val apkExtensions = DocumentMimeTypes.apkExtensions()
                val subList5 = ArrayList<SearchFilter>(1)
                // Only the first APK extension becomes a FORMAT chip.
                subList5.add(SearchFilter( apkExtensions[0].substring(1).uppercase(Locale.ROOT), GroupMode.FORMAT))
                filters.addAll(subList5)
                filterChipAdapter?.submitFilters(filters)
            }
            else -> {
                // The copy gives the adapter its own list, so changes to either list do not reach
                // the other.
                filterChipAdapter?.submitFilters(ArrayList(typeFilters.toList()))
            }
        }
        binding.edtSearch.requestFocus()
    }

    /**
     * The text step starts a new list. The age and category steps read that list when an earlier
     * filter was active and read allFiles when none was. The extension step only narrows what is
     * already there. Example: query "rep", dateFilter 0, category DOCUMENT and extension "pdf"
     * keeps titles containing "rep", skips the age step, keeps DOCUMENT items, then keeps those
     * whose extension is pdf.
     */
    fun searchFiles(query: String, fileCategory: FileCategory?, fileExtension: String, dateFilter: Int) {
        val allFiles = searchViewModel.allFiles
        // With no loaded files the method returns without touching searchResults, so earlier
        // results stay as they were.
        if (allFiles.isEmpty()) {
            return
        }

        val mutableList: MutableList<FileItem> = ArrayList<FileItem>()
        if (query.length > 0) {
            // Both sides are lowercased with Locale.ROOT, so matching ignores case, and an item
            // with a null title never matches. With an empty query this list stays empty here, and
            // the later steps decide whether to read allFiles.
            val lowerCase = query.lowercase(Locale.ROOT)
            for (fileItem in allFiles) {
                fileItem.title?.let { s ->
                    if (s.lowercase(Locale.ROOT).contains(lowerCase)) {
                        mutableList.add(fileItem)
                    }
                }
            }
        } else {
            Log.d("TAG", "searchFiles: search")
        }

        if (dateFilter != INITIAL_STATE) {
            // Example: if daysFor returned 3 and the clock read 1,000,000,000 ms, the cutoff would
            // be 1,000,000,000 − 3 × 86,400,000 = 740,800,000 ms, or 740,800 s after the division
            // by 1000.
            val currentTimeMillis = System.currentTimeMillis()

            // Oldest accepted file date, in seconds
                val daysAgo = currentTimeMillis - TimeFilterDays.daysFor(dateFilter) * 86400000L
            // Item dates are compared in seconds. dateModified!! throws for an item with a null date.
            val j = daysAgo / 1000
            val filteredList = ArrayList<FileItem>()
            // With a query, the age step narrows the text matches, so no matches stays no matches.
            // Without a query it scans allFiles. Items exactly at the cutoff are kept, because the
            // test is >=.
            if (query.length > 0) {
                for (fileItem in mutableList) {
                    if (fileItem.dateModified!! >= j) {
                        filteredList.add(fileItem)
                    }
                }
            } else {
                for (fileItem2 in allFiles) {
                    if (fileItem2.dateModified!! >= j) {
                        filteredList.add(fileItem2)
                    }
                }
            }
            mutableList.clear()
            mutableList.addAll(filteredList)
            Log.d("TAG", "searchFiles: " + mutableList.size)
        } else {
            Log.d("TAG", "searchFiles: time")
        }

        if (fileCategory != null) {
            val filteredList2 = ArrayList<FileItem>()
            // An active text or date filter makes mutableList the input even when it is empty. The
            // category step scans allFiles only when both are off.
            if (query.length > 0 || dateFilter != INITIAL_STATE) {
                for (fileItem3 in mutableList) {
                    if (fileItem3.type === fileCategory) {
                        filteredList2.add(fileItem3)
                    }
                }
                mutableList.clear()
                mutableList.addAll(filteredList2)
            } else {
                for (fileItem4 in allFiles) {
                    if (fileItem4.type === fileCategory) {
                        filteredList2.add(fileItem4)
                    }
                }
                mutableList.clear()
                mutableList.addAll(filteredList2)
            }
            Log.d("TAG", "searchFiles: " + mutableList.size)
        } else {
            Log.d("TAG", "searchFiles: type")
        }



        // fileExtension must already be lower case, because only the item side is lowercased.
        // fileCategory picks the item subclass, and each cast throws ClassCastException for an
        // item of another class. With fileCategory null or APK, items are read as DocumentItem and
        // matched on docType.name instead of the extension.
        if (fileExtension.isNotEmpty()) {
            when (fileCategory) {
                FileCategory.IMAGE -> {
                    val filteredList4 = ArrayList<FileItem>()
                    for (fileItem6 in mutableList) {
                        if ((fileItem6 as ImageItem).extension.lowercase(Locale.ROOT) == fileExtension) {
                            filteredList4.add(fileItem6)
                        }
                    }
                    mutableList.clear()
                    mutableList.addAll(filteredList4)
                }

                FileCategory.VIDEO -> {
                    val filteredList5 = ArrayList<FileItem>()
                    for (fileItem7 in mutableList) {
                        if ((fileItem7 as MediaItem).extension.lowercase(Locale.ROOT) == fileExtension) {
                            filteredList5.add(fileItem7)
                        }
                    }
                    mutableList.clear()
                    mutableList.addAll(filteredList5)
                }

                FileCategory.AUDIO -> {
                    val filteredList6 = ArrayList<FileItem>()
                    for (fileItem8 in mutableList) {
                        if ((fileItem8 as AudioItem).extension.lowercase(Locale.ROOT) == fileExtension) {
                            filteredList6.add(fileItem8)
                        }
                    }
                    mutableList.clear()
                    mutableList.addAll(filteredList6)
                }

                FileCategory.DOCUMENT -> {
                    Log.d("TAG", "searchFiles: $fileExtension")
                    val filteredList7 = ArrayList<FileItem>()
                    for (fileItem9 in mutableList) {
                        Log.d("TAG", "robin exyension: " + (fileItem9 as DocumentItem).extension)
                        if (fileItem9.extension.lowercase(Locale.ROOT) == fileExtension) {
                            filteredList7.add(fileItem9)
                        }
                    }
                    mutableList.clear()
                    mutableList.addAll(filteredList7)
                }

                else -> {
                    val filteredList8 = ArrayList<FileItem>()
                    for (fileItem10 in mutableList) {
                        if ((fileItem10 as DocumentItem).docType.name.lowercase(Locale.ROOT) == fileExtension) {
                            filteredList8.add(fileItem10)
                        }
                    }
                    mutableList.clear()
                    mutableList.addAll(filteredList8)
                }
            }
            Log.d("TAG", "searchFiles: " + mutableList.size)
        } else {
            // fileExtension is already empty here, so this reduces to: no query, no date filter
            // and no category, in which case every loaded file is shown. An active filter with no
            // matches leaves the list empty instead.
            if (query.isEmpty() && dateFilter == INITIAL_STATE && fileCategory == null && fileExtension.isEmpty()) {
                mutableList.clear()
                mutableList.addAll(allFiles)
            }
        }

        // sortedWith returns a new sorted list, so the stored value is separate from mutableList.
        searchViewModel.searchResults.value = mutableList.sortedWith(FileComparator())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delay runs in lifecycleScope, which onDestroy cancels, so a fragment destroyed
        // within 400 ms never starts the load. searchFiles does nothing until allFiles has
        // entries.
        lifecycleScope.launch {
            delay(400)
            searchViewModel.loadFiles(requireActivity())
        }
        selectedCategory = mainViewModel.searchCategory
        // Labels come from string resources, so they follow the current locale.
        timeFilters.add(
            SearchFilter(
                getString(R.string.yesterday),
                GroupMode.TIME,
                1
            )
        )
        timeFilters.add(
            SearchFilter(
                getString(R.string.past_7_days),
                GroupMode.TIME,
                2
            )
        )
        timeFilters.add(
            SearchFilter(
                getString(R.string.past_3_days),
                GroupMode.TIME,
                3
            )
        )
        // The order here (images, videos, documents, audios, installation files) is the order the
        // fallback chip list is handed to the adapter in initViews.
        typeFilters.add(
            SearchFilter(
                getString(R.string.images),
                GroupMode.TYPE,
                4
            )
        )
        typeFilters.add(
            SearchFilter(getString(R.string.videos), GroupMode.TYPE, 5)
        )
        typeFilters.add(
            SearchFilter(
                getString(R.string.documents),
                GroupMode.TYPE,
                7
            )
        )
        typeFilters.add(
            SearchFilter(getString(R.string.audios), GroupMode.TYPE, 6)
        )
        typeFilters.add(
            SearchFilter(
                getString(R.string.installation_files),
                GroupMode.TYPE,
                9
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the activity is being recreated for a configuration change, searchCategory is kept
        // so the new fragment builds the same chip set. Otherwise, including when there is no
        // activity, it is cleared.
        if (activity?.isChangingConfigurations != true) {
            mainViewModel.searchCategory = null
        }
        // Cancelling the scope also stops the pending delayed load from onCreate.
        lifecycleScope.cancel()

        // Destroys the loader registered under ID 7 with this fragment's LoaderManager.
        LoaderManager.getInstance(this).destroyLoader(7)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here, before the fragment is started, meets the Activity Result API's timing
        // rule. SearchResultHandler then receives results for launches made through
        // resultLauncher.
        val registerForActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SearchResultHandler(this)
        )
        resultLauncher = registerForActivityResult

    }

    companion object {
        /**
         * searchFiles compares dateFilter with this value to decide whether any date filtering
         * happens.
         */
        const val INITIAL_STATE: Int = 0
    }
}
