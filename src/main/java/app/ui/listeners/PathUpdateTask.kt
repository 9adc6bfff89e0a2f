/*
 * A secondary constructor fixes kind and packs its arguments into untyped fields, and run() casts
 * them back by kind. Kind 0 patches the selected item in the model's list and stores the path
 * change. It then leaves selection mode, closes the shared loading dialog and reloads audios.
 */
package app.ui.listeners

import app.activity.withActivity
import app.dialogs.DialogHelper
import app.documents.BaseDocumentModel
import com.melvalio.example.presentation.audios.AudiosFragment
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.io.File

/**
 * Runnable with two jobs: kind 0 finishes a rename in the audio screen,
 * kind 1 hands a remote config value to its listener.
 */
class PathUpdateTask private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val path: String,
) : Runnable {

    constructor(fragment: AudiosFragment, baseDoc: BaseDocumentModel, oldPath: String) :
        this(0, fragment, baseDoc, oldPath)

    /**
     * The key goes into path and the container into second, the reverse of the parameter order.
     */
    constructor(listener: BiConsumer<String, ConfigContainer>, key: String, container: ConfigContainer) :
        this(1, listener, container, key)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = first as AudiosFragment
                val baseDoc = second as BaseDocumentModel
                val oldPath = path
                val model = fragment.model()
                // first() throws NoSuchElementException when nothing is selected.
                val image = fragment.selectionViewModel().selectedItems.first()
                val newPath = baseDoc.path!!
                val images = model.images
                if (images.value != null) {
                    val file = File(newPath)
                    val list = ArrayList(images.value!!)
                    // Appending and then calling indexOf finds the list's own equal entry if one
                    // exists, else the appended one; e.g. with 3 items and a match at index 1,
                    // index 1 is updated and the copy at index 3 is removed.
                    list.add(image)
                    val item = list[list.indexOf(image)]
                    list.removeAt(list.size - 1)
                    item.path = newPath
                    item.name = file.nameWithoutExtension
                    images.value = list
                }
                // Runs even when the list is null, so the path change is still stored.
                fragment.model().updatePath(baseDoc.path!!, oldPath)
                fragment.selectionViewModel().selectionMode.value = false
                AudiosFragment.loadingDialog?.let { DialogHelper.dismiss(it) }
                AudiosFragment.loadingDialog = null
                fragment.withActivity(AudioActivityLambda(fragment))
            }

            else -> ConfigGetParameterHandler.a(
                first as BiConsumer<String, ConfigContainer>,
                path,
                second as ConfigContainer
            )
        }
    }
}
