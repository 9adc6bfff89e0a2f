/*
 * Runs a branch chosen by type with a target and an argument, both cast to the classes that branch
 * needs. Type 0 copies timeline data from a d0_2 into an m_2, types 1 and 2 pass both values to
 * static helpers, and any other value fills an SdCardFragment list.
 */
package app.ui.runnables

import app.activity.makeGone
import app.activity.makeVisible
import com.applovin.impl.sdk.aa_2
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.melvalio.example.presentation.sdcard.SdCardFragment
import app.binding.SdCardFragmentBinding
import java.util.ArrayList
import t2.d0_2

class MultiTaskRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val player = target as androidx.media3.exoplayer.source.m_2
                val newTimeline = argument as d0_2
                // B is the new timeline itself only while r is null; otherwise it is a d0_2.b_2
                // built from the constant that i() is compared with below.
                val oldTimeline = if (player.r == null) newTimeline else d0_2.b_2(-9223372036854775807L)
                player.B = oldTimeline
                val newDurationUs = newTimeline.i()
                player.C = newDurationUs
                // D needs both K false and i() equal to that constant. E follows D: D true gives
                // 7, false gives 1.
                player.D = !player.K && newTimeline.i() == -9223372036854775807L
                player.E = if (player.D) 7 else 1
                (player.g as androidx.media3.exoplayer.source.n_2).v(player.C, newTimeline.h(), player.D)
                if (!player.w) {
                    player.z()
                }
            }
            1 -> {
                aa_2.a(target as aa_2, argument as String)
            }
            2 -> {
                com.applovin.impl.sdk.p_2.a(target as com.applovin.impl.sdk.p_2, argument as AppLovinBidTokenCollectionListener)
            }
            else -> {
                val fragment = target as SdCardFragment
                val safFiles = argument as ArrayList<*>
                fragment.filesAdapter().setItems(safFiles)
                if (safFiles.isNotEmpty()) {
                    (fragment.binding as SdCardFragmentBinding?)?.emptyLayout?.makeGone()
                } else {
                    (fragment.binding as SdCardFragmentBinding?)?.emptyLayout?.makeVisible()
                }
            }
        }

    }
}
