/*
 * Callback that opens the compressed-file detail dialog for one path, in the fragment's child
 * fragment manager.
 */
package app.dalrirel

import android.app.Activity
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ShowCompressedDetailLambda(private val f: DalriRelFragment, private val path: String) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // Passes NoOpLambda, so closing the dialog triggers nothing. The tag is empty.
        CompressedFileDetailDialog.newInstance(path, NoOpLambda).show(f.childFragmentManager,
            "")
    }
}
