/*
 * Runnable holding a selector a and two payloads, b and c, whose types depend on a. Unlike the
 * two-field runners, a comes first in the constructor. The last branch finishes a folder load in
 * the internal storage fragment.
 */
package com.applovin.impl.adview.activity.b

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import app.animation.finishAnimation
import app.binding.FileManagerBinding
import app.model.FileItem33
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment

class i_2(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) : Runnable {
    override fun run() {
        when (a) {
            0 -> a_2.f(b as a_2, c as String)
            1 -> MaxAdViewImpl.l(b as MaxAdViewImpl, c as com.applovin.impl.mediation.b.b_2)
            // The order is swapped here: c is the Uri and b the ImageView.
            2 -> ImageViewUtils.f(c as Uri, b as ImageView)
            else -> with(b as InternalStorageFragment) {
                @Suppress("UNCHECKED_CAST")
                val newcrumbItems = this@i_2.c as ArrayList<FileItem33>
                val breadcrumbItems = breadcrumbList

                // The loading animation is finished and its field cleared before the breadcrumb
                // and folder contents are refreshed.
                pdfLoadingAnimation?.let { it.finishAnimation() }
                pdfLoadingAnimation = null
                breadcrumbAdapter.setItems(breadcrumbItems)
                Log.d("internlStorageFrag", "handle33Path: 2 sortFolder")
                sortFolder(newcrumbItems)

                // The binding is null once the view is gone, so the spinner reset is then skipped.
                val swipeRefresh = (binding as FileManagerBinding?)?.swipeRefresh
                swipeRefresh?.isRefreshing = false
            }
        }
    }
}
