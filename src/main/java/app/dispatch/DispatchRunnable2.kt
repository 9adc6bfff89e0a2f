/*
 * Packs several unrelated deferred actions into one Runnable and picks the branch by kind. Each
 * branch casts target and payload to the types it expects, so the caller must pair kind with
 * matching objects or run throws ClassCastException. The branches forward a media period event,
 * complete a foreground-info result unless the task was cancelled, or show a native ad. Others
 * finish a bulk delete on the images or DalriRel screen, or push copy progress to a dialog. Any
 * kind outside 0 to 6 reaches the FirebaseMessaging branch.
 */
package app.dispatch

import android.util.Pair
import app.activity.withActivity
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.images.actions.ImagesDismissLambda
import app.images.actions.RequireActivityLambda
import app.dalrirel.ActivityActionLambda
import app.dalrirel.DismissDialogLambda
import com.applovin.mediation.MaxError
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import futures.BaseFuture
import futures.SettableResult
import ui.DialogHelper
import work.ForegroundInfoTask

/**
 * Runnable whose action is chosen by [kind]; [target] and [payload] are the captured values.
 */
class DispatchRunnable2(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val forwarder = target as SourceList.EventForwarder
                // payload is an android.util.Pair, not a Kotlin Pair. Its Int and its event object
                // become the two arguments of notifyPeriodEvent.
                val event = payload as Pair<*, *>
                forwarder.`this$0`.eventListener.notifyPeriodEvent(
                    event.first as Int,
                    event.second as androidx.media3.exoplayer.source.i_2.b_2
                )
            }
            1 -> {
                val task = target as ForegroundInfoTask
                val result = payload as SettableResult
                // If the task's own future is already cancelled, the result is cancelled too and
                // getForegroundInfoAsync is never started.
                if (task.future.value !is BaseFuture.Cancelled) {
                    result.completeWith(task.worker.getForegroundInfoAsync())
                } else {
                    result.cancel(true)
                }
            }
            2 -> com.applovin.impl.mediation.d.f_2.c(
                target as com.applovin.impl.mediation.d.f_2,
                payload as MaxError
            )
            3 -> {
                val fragment = target as DocumentsFragment
                // The payload is typed nullable but dereferenced with !!, so this branch needs a
                // non-null ad.
                val nativeAd = payload as NativeAd?
                fragment.showNativeAd(nativeAd!!)
            }
            4 -> {
                val fragment = target as ImagesFragment
                val selectedItems = payload as ArrayList<*>
                // Loading is cleared before deletion is requested. selectedItems must hold only
                // ImageItem values with non-null paths, or the cast or !! throws.
                fragment.imagesViewModel.loading.setValue(false)
                val model: MainViewModel = fragment.mainViewModel
                model.deleteImages(selectedItems.map { (it as ImageItem).path!! })
                withActivity(fragment, RequireActivityLambda(fragment))
                val dialog = ImagesFragment.progressDialog
                if (dialog != null) {
                    DialogHelper.dismiss(dialog)
                }
                withActivity(fragment, ImagesDismissLambda(fragment))
                // The job is cancelled with no cause and then cleared, so a later delete starts
                // with deleteJob null.
                fragment.deleteJob?.cancel(null)
                fragment.deleteJob = null
            }
            5 -> {
                val fragment = target as SdCardFragment
                val progress = payload as kotlin.Pair<*, *>
                val copyDialog: CopyFileDialog? = fragment.copyDialog
                // The update is dropped when no copy dialog exists. The first value is truncated
                // through Long before becoming Double, so 42.9 arrives as 42.0.
                copyDialog?.updateProgress(
                    kotlin.Pair((progress.first as Number).toLong().toDouble(), progress.second)
                )
            }
            6 -> {
                val fragment = target as DalriRelFragment
                val selectedItems = payload as ArrayList<*>
                fragment.dalriRelViewModel.loading.setValue(false)
                val model: MainViewModel = fragment.mainViewModel
                // Same order as the images branch: loading off, delete request, dialog dismissal,
                // job cancel. Here items must be DocumentItem with non-null paths.
                model.deleteZipApks(selectedItems.map { (it as DocumentItem).path!! })
                withActivity(fragment, ActivityActionLambda(fragment))
                val dialog = DalriRelFragment.progressDialog
                if (dialog != null) {
                    DialogHelper.dismiss(dialog)
                }
                // The static reference is cleared after dismissal, so a later run sees null
                // instead of the old dialog.
                DalriRelFragment.progressDialog = null
                withActivity(fragment, DismissDialogLambda(fragment))
                fragment.deleteJob?.cancel(null)
                fragment.deleteJob = null
            }
            else -> FirebaseMessaging.k(
                target as FirebaseMessaging,
                payload as TaskCompletionSource<String>
            )
        }
    }
}
