/*
 * Builds and shows the exit bottom sheet that carries the home fragment's loaded exit native ad.
 * It inflates the native exit layout and fills headline, body, icon and call-to-action from
 * exitNativeAd, hiding each view whose asset is null. It then attaches the ad and wires the exit
 * button to a ClickHandler. The dialog is kept in BottomSheetHolder's shared statics and shown
 * only if it is not already showing. Callers must ensure exitNativeAd is non-null, as
 * HomeBackHandler checks before invoking this.
 */
package app.home.callbacks

import android.app.Activity
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.AdViewBinding
import app.copymove.callbacks.ClickHandler
import app.sheet.BottomSheetHolder
import app.sheet.SheetShowListener
import com.melvalio.example.presentation.home.HomeFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExitAdDialogBuilder(
    private val homeFragment: HomeFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        val inflater = LayoutInflater.from(homeFragment.requireContext())
        // Inflated with no parent. The root of layout_native_exit must be a NativeAdView, or this
        // cast throws ClassCastException.
        val adView = inflater.inflate(
            R.layout.layout_native_exit, null, false
        ) as NativeAdView

        val binding = app.binding.AdViewBinding.bind(adView)

        // Registering these views on the NativeAdView tells it which views show the headline and
        // call-to-action assets.
        adView.headlineView = binding.adHeadline
        adView.callToActionView = binding.adCallToAction

        if (homeFragment.exitNativeAd?.headline != null) {
            makeVisible(adView.headlineView as TextView)
            (adView.headlineView as TextView).text = homeFragment.exitNativeAd?.headline
        } else {
            makeGone(adView.headlineView as TextView)
        }

        if (homeFragment.exitNativeAd?.body == null) {
            makeGone(binding.adBody)
        } else {
            makeVisible(binding.adBody)
            binding.adBody.text = homeFragment.exitNativeAd?.body
        }

        if (homeFragment.exitNativeAd?.icon == null) {
            makeGone(binding.adAppIcon)
        } else {
            makeVisible(binding.adAppIcon)
            binding.adAppIcon.setImageDrawable(homeFragment.exitNativeAd?.icon?.drawable)
        }

        if (homeFragment.exitNativeAd?.callToAction == null) {
            adView.callToActionView?.let { makeGone(it) }
        } else {
            adView.callToActionView?.let { makeVisible(it) }
            binding.adCallToAction.text =
                homeFragment.exitNativeAd?.callToAction
        }

        // Comes after all asset views are filled. The !! throws if exitNativeAd is null when this
        // runs.
        adView.setNativeAd(homeFragment.exitNativeAd!!)
        makeVisible(adView)

        binding.exitButton.setOnClickListener(ClickHandler(homeFragment, 1))

        BottomSheetHolder.activity = activity
        // Reuses an existing holder instance, but a new dialog is built on each call and replaces
        // the previous one in BottomSheetHolder.dialog.
        BottomSheetHolder.instance = BottomSheetHolder.instance ?: BottomSheetHolder()
        BottomSheetHolder.instance?.apply {
            if (activity != null) {
                BottomSheetHolder.dialog = BottomSheetDialog(activity, R.style.SheetDialog)
                BottomSheetHolder.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                BottomSheetHolder.dialog?.setContentView(adView)
                BottomSheetHolder.dialog?.setCancelable(true)
                BottomSheetHolder.dialog?.setOnShowListener(SheetShowListener())
            }
            if (BottomSheetHolder.dialog != null) {
                if (!BottomSheetHolder.dialog!!.isShowing) {
                    BottomSheetHolder.dialog?.show()
                }
            }
        }
    }
}
