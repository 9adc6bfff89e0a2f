package com.melvalio.example.presentation.audios

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.withActivity
import app.adapters.FolderPagerAdapter
import app.binding.AudiosBinding
import app.ui.listeners.AudioLoadCallback
import app.ui.listeners.bindAudioViewsCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The audios screen: the All and Folders tabs over the songs MainViewModel loaded from
 * MediaStore (loaded here when the splash has not done it yet).
 */
@AndroidEntryPoint
class AudiosFragment : Hilt_AudiosFragment<AudiosBinding>(AudiosBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val audioViewModel: AudioViewModel by viewModels()

    var pagerAdapter: FolderPagerAdapter? = null

    /** The tab shown when the pages are set up. */
    var pagerSelectTabPosition = 0

    fun model(): MainViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerAdapter = FolderPagerAdapter(
            childFragmentManager,
            listOf(AllAudioFolderFragment.newInstance(false), AllAudioFolderFragment.newInstance(true)),
            listOf(getString(R.string.category_tab_all), getString(R.string.category_tab_folders)),
        )
    }

    override fun AudiosBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun AudiosBinding.onViewBound() {
        mainViewModel.audios.observe(viewLifecycleOwner) { audioViewModel.setAudios(it) }
        if (mainViewModel.audios.value == null) withActivity(AudioLoadCallback(this@AudiosFragment))
        viewLifecycleOwner.lifecycleScope.launch { bindAudioViewsCoroutine(this@AudiosFragment, this@onViewBound) }
    }

    override fun onDestroyView() {
        pagerSelectTabPosition = binding?.viewPager?.currentItem ?: pagerSelectTabPosition
        super.onDestroyView()
    }

    companion object {
        /** The selection's action bar while songs are selected. */
        var selectionBar: AttachedCab? = null
    }
}
