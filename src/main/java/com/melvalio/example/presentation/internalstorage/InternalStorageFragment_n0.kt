/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class InternalStorageFragment_n0(
  private val f: Fragment,
  private val backStackEntry: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    public override operator fun invoke(): ViewModelProvider.Factory {
        val store = backStackEntry.value
        var it = if (store is HasDefaultViewModelProviderFactory) store else null
        // The fragment fallback keeps a factory available when the owner is a plain
        // ViewModelStoreOwner with no default.
        return it?.defaultViewModelProviderFactory ?: f.defaultViewModelProviderFactory
    }
}
