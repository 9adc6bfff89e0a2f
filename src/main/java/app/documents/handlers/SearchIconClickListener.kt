package app.documents.handlers

import android.view.View
import com.melvalio.example.databinding.FragmentRecentBinding

/** The clear icon of a search bar: empties the query. kind 2 is the recent screen's search bar. */
class SearchIconClickListener(private val binding: FragmentRecentBinding, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        binding.edtSearch.setText("")
    }
}
