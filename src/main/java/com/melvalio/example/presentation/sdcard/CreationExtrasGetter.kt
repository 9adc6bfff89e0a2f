/*
 * Returns the hosting activity's default ViewModel creation extras; requireActivity throws when
 * the fragment is detached.
 */
package com.melvalio.example.presentation.sdcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val fragment: Fragment) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
