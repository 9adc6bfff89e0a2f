package app.ui.listeners

import android.app.Activity
import com.melvalio.example.presentation.audios.AudiosFragment

/**
 * Dismisses the copy dialog of AudiosFragment, if one is shown.
 */
class DialogDismissLambda(
    private val fragment: AudiosFragment
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        // Does nothing when copyFileDialog is null, so a repeat call is harmless.
        fragment.copyFileDialog?.dismiss()
    }
}
