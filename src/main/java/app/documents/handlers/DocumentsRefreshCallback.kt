package app.documents.handlers

import com.melvalio.example.presentation.documents.DocumentsFragment

/**
 * Refreshes the documents fragment, ignoring the result.
 */
class DocumentsRefreshCallback(
    private val fragment: DocumentsFragment
) : (Boolean) -> Unit {
    /**
     * Used as the interstitial's completion action, so the page refreshes after the ad.
     */
    override fun invoke(result: Boolean) {
        fragment.refresh()
    }
}
