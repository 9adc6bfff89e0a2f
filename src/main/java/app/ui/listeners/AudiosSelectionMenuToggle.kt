/*
 * Each call handles one layer of open state, in a fixed order. A visible selection menu is hidden
 * first. Otherwise a visible audio menu is hidden and the fragment's shared pendingOperation
 * destroyed. Otherwise a leftover pendingOperation is destroyed and both menus hidden. Only when
 * none of these apply is the category interstitial shown through AudiosAdShowLambda.
 */
package app.ui.listeners

import android.view.View
import app.activity.makeGone
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.binding.MainTabsBinding
import com.melvalio.example.presentation.audios.AudiosFragment

/**
 * Hides the selection menu or the audio menu of AudiosFragment; when neither
 * is shown and no animation is pending, shows the category interstitial.
 */
class AudiosSelectionMenuToggle(
    private val selectionMenuBinding: MainTabsBinding,
    private val fragment: AudiosFragment
) : Function0<Unit> {
    override fun invoke() {
        val b = selectionMenuBinding
        val selectionMenu = b.selectionMenuLayout
        val selectionMenu2 = selectionMenu.root
        val isSelectionMenuVisible = selectionMenu2.visibility == View.VISIBLE

        // Because each branch ends the call, repeated calls close the menus one at a time before
        // any ad is shown.
        if (isSelectionMenuVisible) {
            selectionMenu2.makeGone()
        } else {
            val audioMenuLayout = b.audioMenuLayout
            val isAudioMenuVisible = audioMenuLayout.visibility == View.VISIBLE

            if (isAudioMenuVisible) {
                AudiosFragment.pendingOperation.destroy()
                audioMenuLayout.makeGone()
            } else {
                val animator = AudiosFragment.pendingOperation
                if (animator != null) {
                    animator.destroy()
                    audioMenuLayout.makeGone()
                    selectionMenu2.makeGone()
                } else {
                    val audiosFragment = fragment
                    // AudiosAdShowLambda shows the audio category interstitial and reloads the
                    // fragment's ads once it calls back.
                    audiosFragment.withActivity(AudiosAdShowLambda(audiosFragment))
                }
            }
        }
    }
}
