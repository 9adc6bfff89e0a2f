/*
 * Supplies the hosting activity's default view-model creation extras on demand; requireActivity
 * throws if the fragment is detached.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.fragment.app.Fragment

class ActivityCreationExtrasProvider(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelCreationExtras
}
