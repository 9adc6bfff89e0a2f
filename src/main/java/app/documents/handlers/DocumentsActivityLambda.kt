package app.documents.handlers

import android.app.Activity
import com.melvalio.example.presentation.documents.DocumentsFragment

/** (Activity) -> Unit callback that forwards the host activity to the main view model. */
class DocumentsActivityLambda(
    private val fragment: DocumentsFragment
) : (Activity) -> Unit {
    /**
     * The passed activity is not used. requireActivity() throws if the fragment is detached when
     * this runs.
     */
    override fun invoke(activity: Activity) {
        fragment.mainViewModel.loadDocuments(fragment.requireActivity())
    }
}
