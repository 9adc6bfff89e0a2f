/*
 * Shows the documents category interstitial and passes DocumentsRefreshCallback, which refreshes
 * the fragment whatever Boolean it receives.
 */
package app.documents.handlers

import android.app.Activity
import app.ads.AdManager
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Callback for showing ad on documents category.
 */
class DocumentsAdCategoryCallback(
    private val fragment: DocumentsFragment
) : (Activity) -> Unit {
    /**
     * The Activity argument is ignored; the fragment's own activity is used instead.
     */
    override fun invoke(it: Activity) {
        AdManager.showInterstitial(
            fragment.getString(R.string.documents_category_int),
            fragment.requireActivity(),
            DocumentsRefreshCallback(fragment)
        )
    }
}
