/*
 * Takes the result of a speech recognition activity. On success, it writes the recognised text
 * into the search field and runs the fragment's search with the current category, keyword and time
 * filters.
 */
package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import app.binding.SearchBinding
import com.melvalio.example.presentation.search.SearchFragment
import java.util.Locale

class SearchResultHandler(val target: Any?) : ActivityResultCallback<ActivityResult> {

    // Puts the first speech recognition result into the search box and runs the search.
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as SearchFragment
        val data = result.data
        if (data != null && result.resultCode == -1) {
            // The results extra must be present and non-empty, since !! and index 0 throw
            // otherwise. An empty first entry leaves the field and search untouched.
            val languages = data.getStringArrayListExtra("android.speech.extra.RESULTS")!!
            val spoken: String = languages[0]
            if (spoken.isNotEmpty()) {
                val binding = fragment.binding as SearchBinding?
                if (binding != null) {
                    val editText: AppCompatEditText = binding.edtSearch
                    editText.setText(spoken)
                    // The query is read back from the field and trimmed, so spoken " notes "
                    // searches for "notes". The keyword is lowercased with Locale.ROOT, so casing
                    // does not depend on the device locale.
                    val query = editText.text?.trim().toString()
                    fragment.searchFiles(
                        query,
                        fragment.selectedCategory,
                        fragment.keyword.lowercase(Locale.ROOT),
                        fragment.selectedTimeIndex
                    )
                }
            }
        }
    }
}
