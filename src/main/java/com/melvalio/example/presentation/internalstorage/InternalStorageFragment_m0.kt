/*
 * Supplies creation extras from a lazily resolved owner: the owner's default extras if it
 * implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class InternalStorageFragment_m0(private val backStackEntry: Lazy<ViewModelStoreOwner>) :
  () -> CreationExtras {
    public override operator fun invoke(): CreationExtras {
        // Reading value resolves the Lazy on first use.
        val store = backStackEntry.value
        var it = if (store is HasDefaultViewModelProviderFactory) store else null
        return it?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
