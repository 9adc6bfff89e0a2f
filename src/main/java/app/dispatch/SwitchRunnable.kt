/*
 * Runs one of five deferred actions picked by type. Type 0 applies a player's playback-info update
 * only once every pending operation has been acknowledged. Type 1 calls r.a and throws, and type 2
 * stops a work token through the tracker's launcher. Type 3 shows a toast. Any other value opens
 * CompressedFileDetailDialog for a file path in the image viewer's child fragment manager.
 */
package app.dispatch

import android.app.Activity
import androidx.biometric.r
import androidx.media3.common.u_2
import app.activity.AppUtils
import app.archive.ArchiveDetail
import app.util.Assertions
import app.work.WorkToken
import app.work.timeout.TimeoutTracker
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.imageviewer.ImageViewerFragment

class SwitchRunnable(
    private val type: Int, private val target: Any?, private val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val player = target as PlayerImpl
                val update = argument as PlayerInternal.PlaybackInfoUpdate
                // Acks are subtracted first. While the remaining count is above zero, only the
                // discontinuity and play-when-ready reasons are recorded and the update is not
                // applied. For example, 3 pending minus 2 acked leaves 1, so nothing below runs.
                player.pendingOperationAcks -= update.operationAcks
                val pendingOperationAcks = player.pendingOperationAcks
                var positionDiscontinuity = false
                // A discontinuity flagged by any update stays in pendingDiscontinuity until a
                // fully acknowledged update consumes it.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (pendingOperationAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When q() is false for the current timeline and true for the new one, the
                    // masking window index and position are reset.
                    if (!player.playbackInfo.timeline.q() && newTimeline.q()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0
                    }
                    if (!newTimeline.q()) {
                        // checkState requires one child timeline per media source holder, and each
                        // holder then takes the child at its own index.
                        val timelines: List<u_2> =
                            (newTimeline as PlaylistTimeline).timelines.asList()
                        Assertions.checkState(timelines.size == player.mediaSourceHolders.size)
                        for (i in timelines.indices) {
                            player.mediaSourceHolders[i].timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuityTimeMs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A discontinuity counts only if the period id changed or the requested
                        // content position differs from the current position.
                        positionDiscontinuity =
                            update.playbackInfo.periodId != player.playbackInfo.periodId ||
                                update.playbackInfo.requestedContentPositionUs != player.playbackInfo.positionUs
                        if (positionDiscontinuity) {
                            // For a non-ad period when q() is false, h() fills player.period and
                            // its e value is added to the requested position; otherwise the
                            // position is used unchanged. For example, requested 5000 with e 1000
                            // gives 6000.
                            positionDiscontinuityTimeMs =
                                if (!newTimeline.q() && !update.playbackInfo.periodId.isAd()) {
                                    val mediaPeriodId = update.playbackInfo.periodId
                                    newTimeline.h(mediaPeriodId.periodUid, player.period)
                                    update.playbackInfo.requestedContentPositionUs + player.period.e
                                } else {
                                    update.playbackInfo.requestedContentPositionUs
                                }
                        }
                    } else positionDiscontinuity = false
                    // This is cleared whether or not it produced a discontinuity, so the next
                    // acknowledged update starts without it.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason,
                        positionDiscontinuity, player.pendingDiscontinuityReason,
                        positionDiscontinuityTimeMs, -1, false
                    )
                }
            }

            1 -> {
                r.a(target)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }

            2 -> {
                val listener = target as TimeoutTracker
                val decoderCounters = argument as WorkToken
                listener.launcher.stopWork(decoderCounters, 3)
            }

            3 -> {
                val ctx = target as Activity
                val msg = argument as String
                AppUtils.showToastMessage(ctx, msg)
            }

            else -> {
                // The roles are reversed here: target holds the file path and argument the
                // fragment.
                val filePath = target as String
                val viewerFragment = argument as ImageViewerFragment
                // The dialog is shown on the viewer's child fragment manager with an empty string
                // as its tag.
                CompressedFileDetailDialog
                    .newInstance(filePath, ArchiveDetail.Source.IMAGE_VIEWER)
                    .show(
                        viewerFragment.childFragmentManager,
                        ""
                    )
            }
        }
    }
}
