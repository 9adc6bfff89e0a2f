/*
 * Returns the hosting activity's view-model store when invoked; requireActivity throws if the
 * fragment is detached.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.fragment.app.Fragment

class ActivityStoreProvider(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? = fragment.requireActivity().viewModelStore
}
