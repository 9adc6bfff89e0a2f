package com.melvalio.example.presentation.sdcard

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: FragmentProvider) : () -> ViewModelStoreOwner {
    /**
     * An unchecked cast that throws if the provided fragment isn't a ViewModelStoreOwner.
     */
    override operator fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
