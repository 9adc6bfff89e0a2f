/*
 * Returns the hosting activity's default ViewModel factory when invoked; requireActivity throws if
 * the fragment is detached at that moment.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class InternalStorageFragment_i0(private val f: Fragment) : () -> ViewModelProvider.Factory {
    public override operator fun invoke(): ViewModelProvider.Factory =
      f.requireActivity().defaultViewModelProviderFactory
}
