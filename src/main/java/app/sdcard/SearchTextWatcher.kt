/*
 * Filters the file list as the search text changes and shows the clear icon only while the field
 * holds text.
 */
package app.sdcard

import android.text.Editable
import android.text.TextWatcher
import app.activity.makeInvisible
import app.activity.makeVisible
import app.binding.SdCardFragmentBinding
import com.melvalio.example.presentation.sdcard.SdCardFragment

class SearchTextWatcher(
    private val binding: SdCardFragmentBinding,
    private val fragment: SdCardFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.isNotEmpty()) {
            binding.clearTextImage.makeVisible()
            // Whitespace counts as text: "  " shows the clear icon but filters with an empty
            // string after trimming.
            fragment.fileListController().FileListFilter().filter(s.trim().toString())
        } else {
            // Null or empty text resets the filter.
            fragment.fileListController().FileListFilter().filter("")
            binding.clearTextImage.makeInvisible()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
