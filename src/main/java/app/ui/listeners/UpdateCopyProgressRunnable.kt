/*
 * Pushes a copy-progress value to the audio fragment's dialog, paired with the audio file's
 * current length on disk.
 */
package app.ui.listeners

import app.cloud.AudioItem
import com.melvalio.example.presentation.audios.AudiosFragment
import java.io.File

class UpdateCopyProgressRunnable(private val fragment: AudiosFragment, private val progress: Double, private val audio: AudioItem) : Runnable {
    override fun run() {
        fragment.copyFileDialog?.updateProgress(Pair(progress, File(audio.path!!).length()))
    }
}
