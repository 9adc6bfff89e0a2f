/*
 * Decides what happens when the user taps an entry in the recents list and drives the home
 * screen's navigation for it. The handler is itself a function from a nullable RecentItem to Unit,
 * so it can be passed directly as a click callback. Each branch copies the recent entry's name,
 * path, size and date into the model object its viewer expects and stores it on the fragment's
 * shared view model before navigating, so the destination reads the selection from there. Archives
 * go through a confirmation dialog, audio waits for artist metadata, and APKs and videos leave the
 * navigation graph entirely.
 */
package app.home.callbacks

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections
import app.activity.AppUtils.createIntentWithExtras
import app.activity.openFile
import app.callbacks2.AppUtils
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.cloud.RecentItem
import app.compress.task.DecompressFileController
import app.model.DocType
import app.model.FileCategory
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * Handles callback for opening files from the “Recents” item list.
 *
 * This class determines the correct action to perform when a user selects a [RecentItem]
 * based on its file type (e.g., apk, audio, video, document, or archive).
 * A null item opens the full recents screen.
 */
class FileOpenHandler(
    private val homeFragment: HomeFragment
) : (RecentItem?) -> Unit {

    /**
     * A null argument stands for the "see all" entry rather than a file, so it opens the full
     * recents screen instead of a viewer.
     */
    override fun invoke(file: RecentItem?) {

        if (file == null) {
            Log.d("TAG", "bindViews: ")
            homeFragment.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_recentFragment))
        } else {
            var fileType = file.type
            var fileDate = file.date
            var fileSize = file.size
            // Matching is an exact, case-sensitive comparison with the type string; any other
            // type, such as a lowercase one, matches no branch and the tap does nothing.
            when {
                //Map APK
                "APK" == fileType -> {
                    // The safe call makes this a no-op when the fragment is no longer attached to
                    // an activity.
                    homeFragment.activity?.openFile(file.path)
                }

                //Map PDF
                "PDF" == fileType -> {
                    val document: DocumentItem = DocumentItem()
                    document.title = file.name
                    document.size = fileSize
                    document.dateModified = fileDate
                    document.path = file.path
                    // The selected item must be set before navigating, since the PDF viewer is
                    // reached with an action that carries no arguments.
                    homeFragment.viewModel.selectedItem = document
                    homeFragment.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_PDFViewerFragment2))
                }

                //Map TXT Or DOCX , PPTX, XLSX
                "TXT" == fileType || "DOCX" == fileType || "PPTX" == fileType || "XLSX" == fileType -> {
                    // The branch condition limits fileType to four strings, and each is passed
                    // as-is as the DocType constant name, so the enum names must match them
                    // exactly.
                    val documentTypeObj = DocType.valueOf(fileType)
                    val document =
                        DocumentItem(documentTypeObj)
                    document.title = file.name
                    document.size = fileSize
                    document.dateModified = fileDate
                    document.path = file.path
                    homeFragment.viewModel.selectedItem = document
                    homeFragment.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_docViewerFragment2))
                }

                //Map ZIP
                "ZIP" == fileType -> {
                    val androidTitle: String = homeFragment.getString(R.string.decompress)
                    val androidMessage: String =
                        homeFragment.getString(R.string.are_you_sure_to_decompress_the_file)
                    // Title, message and callback are assigned on the ConfirmationDialog type
                    // itself rather than on the instance, which is why they are set before a new
                    // dialog is created and shown.
                    ConfirmationDialog.title = androidTitle
                    ConfirmationDialog.message = androidMessage
                    ConfirmationDialog.callback = { confirmation: Boolean ->
                        if (confirmation) {
                            val zipPath = file.path
                            // requireActivity is resolved only when the user confirms, and it
                            // throws if the fragment has been detached by then.
                            val activity: FragmentActivity = homeFragment.requireActivity()
                            val zipFile =
                                File(zipPath)
                            // Extract next to the archive, into a folder named after it
                            val outputDir =
                                File(zipFile.parent, zipFile.nameWithoutExtension)
                            // For example, confirming on /storage/emulated/0/Download/photos.zip
                            // passes that path plus /storage/emulated/0/Download/photos as the two
                            // arguments to the decompression task.
                            DecompressFileController(activity)
                                .execute(*arrayOf(zipPath, outputDir.absolutePath))
                        }
                    }
                    ConfirmationDialog()
                        .show(homeFragment.childFragmentManager, "")
                }

                //Map AUDIO
                "AUDIO" == fileType -> {
                    val audio: AudioItem = AudioItem()
                    audio.title = file.name
                    audio.size = fileSize
                    audio.dateModified = fileDate
                    audio.path = file.path
                    audio.type = FileCategory.AUDIO
                    // Navigation to the player happens only inside this callback, so nothing opens
                    // until artist lookup calls back; a null path is passed as an empty string.
                    AppUtils.loadSongArtists(
                        homeFragment.requireContext(),
                        audio.path ?: ""
                    ) { it ->
                        audio.albumId = it.first.toLong()
                        audio.artist = it.second
                        // The player gets a one-song playlist with index 0, so it plays just this
                        // file.
                        homeFragment.viewModel.playingIndex = 0
                        homeFragment.viewModel.playingList = ArrayList(listOf(audio))
                        homeFragment.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_musicPlayerFragment2))
                    }
                }

                //Map IMAGE
                "IMAGE" == fileType -> {
                    val image = ImageItem()
                    image.title = file.name
                    image.size = fileSize
                    image.dateModified = fileDate
                    image.path = file.path
                    homeFragment.viewModel.selectedImage = image
                    homeFragment.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_imageViewerFragment))
                }

                //Map VIDEO
                "VIDEO" == fileType -> {
                    val video = MediaItem()
                    video.title = file.name
                    video.path = file.path
                    video.dateModified = fileDate
                    video.size = fileSize
                    val videos: ArrayList<MediaItem?> =
                        ArrayList(listOf(video))
                    // The video player is started as a separate activity with the file path under
                    // the "video_extra" key rather than through the navigation graph.
                    homeFragment.activity?.let { activity ->
                        activity.startActivity(
                            createIntentWithExtras(
                                activity, VideoPlayerActivity::class.java,
                                Pair("video_extra", video.path)
                            )
                        )
                    }
                }
            }
        }
    }
}
