package com.applovin.impl.adview.activity.b

import app.activity.makeVisible
import app.binding.PhotoPreviewBinding

class q_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            1 -> with(b as PhotoPreviewBinding) { toolbar.makeVisible() }
        }
    }
}
