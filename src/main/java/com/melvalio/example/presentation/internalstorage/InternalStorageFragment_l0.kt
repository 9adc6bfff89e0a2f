/*
 * Gives the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy, and later
 * invokes reuse that owner.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InternalStorageFragment_l0(private val backStackEntry: Lazy<ViewModelStoreOwner>) :
  () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
