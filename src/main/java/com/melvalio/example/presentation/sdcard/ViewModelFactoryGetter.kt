/*
 * Returns the hosting activity's default ViewModel factory typed as Any; it throws when the
 * fragment is detached.
 */
package com.melvalio.example.presentation.sdcard

import androidx.fragment.app.Fragment

class ViewModelFactoryGetter(private val fragment: Fragment) : () -> Any {
    override operator fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
