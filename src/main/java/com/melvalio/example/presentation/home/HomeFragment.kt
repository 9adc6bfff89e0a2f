package com.melvalio.example.presentation.home

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import app.binding.HomeBinding
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Home: the storage cards, the category and tool buttons that open the other screens, the last
 * recent files and search.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeBinding>(HomeBinding::inflate) {

    val viewModel: MainViewModel by activityViewModels()

    var exitNativeAd: NativeAd? = null
    var homeAd: NativeAd? = null
    var exitToast: Toast? = null
    var backPressedOnce = false
    var ratingShown = false

    override fun HomeBinding.onBindingReady() {
        exitToast = Toast.makeText(requireContext(), R.string.press_back_again_to_exit, Toast.LENGTH_SHORT)
    }

    override fun HomeBinding.onViewBound() {
        btnOthers.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_othersFragment)) }
        btnZipApk.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_dalriRelFragment)) }
    }
}
