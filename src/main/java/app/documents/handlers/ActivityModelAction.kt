/*
 * Callback taking an Activity that makes the fragment's main view model load documents for the
 * fragment's host activity.
 */
package app.documents.handlers

import android.app.Activity
import com.melvalio.example.presentation.documents.DocumentsFragment

class ActivityModelAction(private val fragment: DocumentsFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val viewModel = fragment.mainViewModel()
        viewModel.loadDocuments(fragment.requireActivity())
    }
}
