/*
 * Asks the repository from the fragment's holder for account info. It then writes a signed-in or
 * not-signed-in label into the status text and sets the fragment's signedIn flag.
 */
package app.fragment.callbacks

import android.widget.TextView
import app.binding.WidgetBinding
import jalmetor.LinkOutcome
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// Shows whether a Google account is linked and remembers the result
suspend fun accountInfoCoroutine(copyMoveCloudFragment: CopyMoveCloudFragment) {
  val repository = copyMoveCloudFragment.holder().get()
  val fetchAccountInfo = repository.fetchAccountInfo()
  // Only LinkFailed and Linked are handled; any other outcome leaves both the label and signedIn
  // unchanged.
  if (fetchAccountInfo is LinkOutcome.LinkFailed) {
    val binding: WidgetBinding? = copyMoveCloudFragment.binding
    var status_text: TextView? = null
    // A null binding only skips the label update; signedIn is still set below, so the flag can
    // change while no label is shown.
    if (binding != null) {
      status_text = binding.statusText
    }
    if (status_text != null) {
      status_text.setText(copyMoveCloudFragment.getString(R.string.not_signed_in))
    }
    copyMoveCloudFragment.signedIn = false
  } else if (fetchAccountInfo is LinkOutcome.Linked) {
    val asFina: WidgetBinding? = copyMoveCloudFragment.binding
    var actionRoot: TextView? = null
    if (asFina != null) {
      actionRoot = asFina.statusText
    }
    if (actionRoot != null) {
      actionRoot.setText(copyMoveCloudFragment.getString(R.string.signed_in))
    }
    copyMoveCloudFragment.signedIn = true
  }
}
