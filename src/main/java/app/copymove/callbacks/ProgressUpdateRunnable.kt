/*
 * Pushes a progress pair, the percentage and the file's length in bytes, into one of two dialogs
 * on the UI thread. Option 0 needs a CopyMoveFragment and a File. Any other option needs a
 * DownloadFragment and a FileItem2 whose path is opened as a File.
 */
package app.copymove.callbacks

import app.model.FileItem2
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.downloads.DownloadFragment
import java.io.File

class ProgressUpdateRunnable(private val fragment:BaseFragment<*>, private val percentCopied:Double, private val file:Any,private val option:Int):Runnable{
    override fun run() {
        when(option){
            0->{
                // These casts throw ClassCastException when the fragment or file type does not
                // match the option.
                val copyMoveFragment= fragment as CopyMoveFragment
                copyMoveFragment.copyDialog?.updateProgress(
                    Pair(
                        percentCopied,
                        (file as File).length()
                    )
                )
            }
            else->{
                val downloadFragment= fragment as DownloadFragment
                // The length is read anew on each update, and a missing file reports 0.
                downloadFragment.copyFileDialog?.updateProgress(
                    Pair(
                        percentCopied,
                        File((file as FileItem2).path).length()
                    )
                )
            }
        }

    }
}
