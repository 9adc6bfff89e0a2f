/*
 * Filters the Drive file adapter as the search text changes, and shows the clear icon only while
 * text is present.
 */
package app.drive

import android.text.Editable
import android.text.TextWatcher
import app.activity.makeInvisible
import app.activity.makeVisible
import app.binding.GoogleDriveBinding
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment

class SearchTextWatcher(
    private val binding: GoogleDriveBinding,
    private val fragment: GoogleDriveFragment
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isEmpty = s.isNullOrEmpty()
        binding.apply {
            if (!isEmpty) {
                imgClearText.makeVisible()
                // Text is trimmed before filtering, so input made only of spaces filters with an
                // empty string while the clear icon stays visible.
                fragment.fileAdapter?.let { it.filter.filter(s?.trim().toString()) }
            } else {
                fragment.fileAdapter?.let { it.filter.filter("") }
                // The icon is made invisible rather than gone, so it keeps its space in the
                // layout.
                imgClearText.makeInvisible()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
