package com.melvalio.example.presentation.applanguage

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NativeAdBinding
import app.callbacks2.LanguageList
import app.callbacks2.PreferenceStore
import app.language.callbacks.LanguageBackAction
import app.language.callbacks.LanguageDoneListener
import app.language.callbacks.LanguageItemSelected
import app.language.callbacks.NativeAdBinder
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app language screen: the language list, done in the toolbar saves the pick and goes home,
 * back goes home without saving. A native ad preloaded by the splash shows under the list.
 */
@AndroidEntryPoint
class AppLanguageFragment : Hilt_AppLanguageFragment<NativeAdBinding>(NativeAdBinding::inflate) {

    /** The picked index into [LanguageList.languageCodes]; 0 until the user picks one. */
    var selectedLanguage = 0

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun NativeAdBinding.onBindingReady() {
        val saved = PreferenceStore.sharedPreferences.getInt("app_language", 0)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = LanguageAdapter(
            LanguageList.languageCodes(),
            if (saved == 100) 0 else saved,
            LanguageItemSelected(this@AppLanguageFragment)
        )
    }

    override fun NativeAdBinding.onViewBound() {
        toolbar.setOnMenuItemClickListener(LanguageDoneListener(this@AppLanguageFragment))
        toolbar.setNavigationOnClickListener { LanguageBackAction(this@AppLanguageFragment).invoke() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            LanguageBackAction(this@AppLanguageFragment).invoke()
        }
        mainViewModel.remoteConfigStore.nativeAdLiveData.observe(
            viewLifecycleOwner, Observer(NativeAdBinder(this@AppLanguageFragment))
        )
    }
}
