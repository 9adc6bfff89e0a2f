/*
 * Refreshes the documents fragment whenever invoked, whatever Boolean result it receives.
 */
package app.documents.handlers

import com.melvalio.example.presentation.documents.DocumentsFragment

class DocumentsResultCallback(
    private val fragment: DocumentsFragment
) : (kotlin.Boolean) -> Unit {

    override fun invoke(result: kotlin.Boolean) {
        fragment.refresh()
    }
}
