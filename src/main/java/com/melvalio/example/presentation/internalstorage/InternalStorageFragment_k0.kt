/*
 * Wraps an owner-producing lambda and defers calling it; each invoke calls the producer again.
 */
package com.melvalio.example.presentation.internalstorage

import androidx.lifecycle.ViewModelStoreOwner

class InternalStorageFragment_k0(private val ownerProducer: () -> ViewModelStoreOwner) :
  () -> ViewModelStoreOwner {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
