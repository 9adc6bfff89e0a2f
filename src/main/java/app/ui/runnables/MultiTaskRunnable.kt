package app.ui.runnables

import app.activity.makeGone
import app.activity.makeVisible
import com.melvalio.example.presentation.sdcard.SdCardFragment
import app.binding.SdCardFragmentBinding
import java.util.ArrayList
import app.model.FileItem2

/**
 * The argument order here is type, target, argument, unlike the other runnables, which take target
 * first.
 */
class MultiTaskRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (type) {
            else -> {
                val fragment = target as SdCardFragment
                val safFiles = argument as ArrayList<FileItem2>
                fragment.adapter().setItems(safFiles)
                // The empty layout is shown only for an empty list. With a null binding both calls
                // do nothing, but the adapter still gets the items.
                if (safFiles.isNotEmpty()) {
                    (fragment.binding as SdCardFragmentBinding?)?.emptyLayout?.makeGone()
                } else {
                    (fragment.binding as SdCardFragmentBinding?)?.emptyLayout?.makeVisible()
                }
            }
        }

    }
}
