package app.ui.listeners

import android.os.Environment
import app.callbacks2.AppUtils
import app.cloud.AudioItem
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.audios.AudiosFragment
import java.io.File

/**
 * The answer to the audios' zip confirmation: confirmed, the selected songs are compressed into
 * a new archive at the storage root (ZipSaveCallback: recorded as a recent, its details shown
 * once written) and the selection ends.
 */
class CompressAudiosLambda(
    private val fragment: AudiosFragment,
    private val list: ArrayList<AudioItem>
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        val archive = File(Environment.getExternalStorageDirectory(), AppUtils.generateArchiveName() + ".zip")
        AppUtils.compressFiles(list.mapNotNull { it.path }, archive.absolutePath, fragment.requireActivity(), ZipSaveCallback(fragment, archive))
        AudiosFragment.selectionBar?.destroy()
    }
}
