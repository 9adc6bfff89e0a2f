package com.melvalio.example.presentation.sdcard

import androidx.lifecycle.s0_2

class StoreOwnerProvider(private val provider: FragmentProvider) : () -> s0_2 {
    /**
     * An unchecked cast that throws if the provided fragment isn't an s0_2.
     */
    override operator fun invoke(): s0_2 = provider() as s0_2
}
