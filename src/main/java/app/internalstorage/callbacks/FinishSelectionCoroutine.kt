package app.internalstorage.callbacks

import animation.startAnimation
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import extensions.runFileTask

class FinishSelectionCoroutine(
    private val fragment: InternalStorageFragment,
    private val list: ArrayList<String>
) {
    suspend fun run() {
        fragment.activity?.let { runFileTask(it, list) }
        fragment.cab?.let { startAnimation(it) }
        // Cleared only after the animation starts, since the animation needs the reference.
        fragment.cab = null
    }
}
