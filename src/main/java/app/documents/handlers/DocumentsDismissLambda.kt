package app.documents.handlers

import android.app.Activity
import com.melvalio.example.presentation.documents.DocumentsFragment

/** (Activity) -> Unit callback that dismisses the fragment's progress dialog. */
class DocumentsDismissLambda(
    private val fragment: DocumentsFragment
) : (Activity) -> Unit {
    /**
     * The activity argument is unused. A null progressDialog makes this a no-op.
     */
    override fun invoke(activity: Activity) {
        fragment.progressDialog?.dismiss()
    }
}
