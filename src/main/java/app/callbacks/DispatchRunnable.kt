/*
 * Runs one deferred UI or ad action chosen by an integer code, casting the shared target to the
 * manager or screen that branch works on. Code 4 decides whether to show the loaded app-open ad,
 * start loading one, or do nothing. Code 5 finishes a Drive delete by dismissing the dialog,
 * showing a toast, clearing the selection bar and reloading the current folder. Code 6 leaves
 * selection mode in the image preview, and code 7 reports a failed safe-folder add. Any code
 * outside 4 to 7 does nothing.
 */
package app.callbacks

import app.ads.AdManager
import app.ads.AppOpenFullScreenCallback
import app.ads.EmptyUnitCallback
import app.ads.EmptyUnitCallbackAlt
import android.util.Log
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.PreferenceStore
import com.applovin.adview.AppLovinFullscreenActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity
import com.melvalio.example.core.ads.AppOpenManager
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.premium.PremiumFragment
import com.melvalio.example.presentation.splash.SplashFragment
import com.melvalio.example.presentation.ui.activities.cleardata.ClearDataActivity
import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.AdActivity
import app.activity.AppUtils
import app.activity.withActivity
import fullscreen.FullscreenAdActivity
import app.internalstorage.callbacks.DismissDialogLambda
import app.utils.ToastUtils

// Runs one of several deferred actions, selected by method.
class DispatchRunnable(@JvmField val target: Any, @JvmField val method: Int) : Runnable {
    /**
     * method selects the branch (4 to 7), and target must have the type that branch casts to.
     */
    override fun run() {
        when (method) {
            4 -> {
                val manager: AppOpenManager = target as AppOpenManager
                // An app-open ad is considered only when ads are enabled, remote config and stored
                // preferences allow it, and the current screen is not a document splash, ad or
                // clear-data screen.
                val app_open: Boolean = AdManager.adsEnabled && manager.currentActivity != null && manager.currentActivity !is EvtaTraActivity && manager.currentActivity !is AdActivity && AdManager.remoteConfig.app_open && manager.currentActivity !is ClearDataActivity && PreferenceStore.canShowAppOpenAd()
                if(app_open){
                    // The match is on the exact class, so a subclass of these third-party
                    // fullscreen ad activities is not excluded here.
                    if (manager.currentActivity!!.javaClass != FullscreenAdActivity::class.java && manager.currentActivity!!.javaClass != TTFullScreenExpressVideoActivity::class.java && manager.currentActivity!!.javaClass != AppLovinFullscreenActivity::class.java) {
                        // When no ad is loaded, this run only starts a load with no-op callbacks
                        // and shows nothing. The next run can then find the loaded ad.
                        if (manager.appOpenAd != null) {
                            if(!manager.isShowingAd) {
                                Log.e("AppOpenAd : ", "showAdIfAvailable: appOpenAd not showing")
                                // The content callback is attached before the suppression check
                                // below, so it stays set even when showing is skipped.
                                val adView = AppOpenFullScreenCallback(manager)
                                manager.appOpenAd?.setFullScreenContentCallback(adView)
                                // An open premium screen or splash screen blocks display, even
                                // when an ad is ready and not currently showing.
                                if (manager.currentActivity is AdActivity || PremiumFragment.isShowing || SplashFragment.splashShown) {
                                    return
                                } else if (manager.appOpenAd != null) {
                                    manager.appOpenAd!!.show(manager.currentActivity!!)
                                }
                            }
                        }
                        else{
                            manager.loadAd(
                                EmptyUnitCallback.INSTANCE,
                                EmptyUnitCallbackAlt.INSTANCE
                            )
                        }
                    }

                } else{
                    // This message is logged whenever any condition of the gate above is false.
                    Log.d("AppOpenAd : ", "onStart: appOpenAd fail call")
                }

            }

            5 -> {
                val fragment: GoogleDriveFragment =
                    target as GoogleDriveFragment
                fragment.copyDialog?.dismiss()
                val activity = fragment.activity
                // The toast is skipped when the fragment has no activity, but the cleanup and
                // reload below still run.
                if (activity != null) {
                    ToastUtils.showToast(
                        activity, 0,
                        fragment.getString(R.string.delete_successfully)
                    )
                }
                // The selection bar is destroyed once and the reference is then cleared, so a
                // repeated run does not destroy it again.
                if (fragment.pendingOperation != null) {
                    fragment.pendingOperation!!.destroy()
                }
                fragment.pendingOperation = null
                // This reloads the folder at the top of the navigation stack; last() throws
                // NoSuchElementException if folderStack is empty.
                fragment.loadFolder(
                    fragment.folderStack.last()
                        .id
                )
            }

            6 -> {
                val fragment4: ImagePreviewFragment =
                    target as ImagePreviewFragment
                // Clearing the selection flag and refreshing the adapter leaves selection mode. If
                // no images remain, for example after the last one was removed, the screen
                // navigates back.
                fragment4.viewModel.selectionLiveData.value = false
                fragment4.imageAdapter?.refresh()
                if (fragment4.viewModel.images.isEmpty()) {
                    fragment4.navigateBack()
                }
            }

            7 -> {
                val fragment5: InternalStorageFragment =
                    target as InternalStorageFragment
                // The dialog is dismissed through the host activity.
                fragment5.withActivity(DismissDialogLambda(fragment5))
                // Any running job is cancelled and its reference cleared, so a repeated run finds
                // no job to cancel.
                if (fragment5.job != null) {
                    fragment5.job!!.cancel(null)
                }
                fragment5.job = null
                // The failure message appears only while the fragment still has a context.
                if (fragment5.context != null) {
                    AppUtils.showToastMessage(
                        fragment5.context!!,
                        fragment5.getString(R.string.failed_to_add_in_safe_folder)
                    )
                }
            }
        }
    }
}
