/*
 * Shows a list of search strings in a RecyclerView, inflating each row and binding its views by
 * hand. Each row reports its own string to onClick when the row is tapped and to onDelete when the
 * delete icon is tapped. The adapter never changes or refreshes searchList itself; callers fill it
 * and notify.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchItemBinding
import app.search.clicks.DeleteSearchLambda
import app.search.clicks.SearchTextLambda
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.textview.MaterialTextView

class SearchAdapter(
    onClick: SearchTextLambda,
    onDelete: DeleteSearchLambda,
) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    val onClick: Function1<String, Unit> = onClick

    val onDelete: Function1<String, Unit> = onDelete

    /**
     * Holds the rows in display order, and getItemCount reads its size directly, so callers must
     * notify the adapter after changing it.
     */
    val searchList = ArrayList<String>()

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        with(holder) {
            val search = searchList[position]

            binding.txtName.text = search

            // Both listeners capture the string bound at this position, so a recycled holder
            // reports the newly bound string, not the old one.
            binding.imgSearchDel.setOnClickListener { onDelete(search) }

            binding.root.setOnClickListener { onClick(search) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.search_list_item, parent,
            false
        )
        // Look up the item's child views and report the first one that is missing
        var missingId = R.id.imgSearchDel
        val imgSearchDel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgSearchDel) as AppCompatImageView?
        if (imgSearchDel != null) {
            // missingId moves on only after the delete icon is found, so the exception names the
            // first view that is absent. For example, if the icon exists but txtName does not, it
            // names txtName.
            missingId = R.id.txtName
            val txtName = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtName) as MaterialTextView?
            if (txtName != null) {
                val binding = SearchItemBinding(view as RelativeLayout, imgSearchDel, txtName)
                return SearchViewHolder(binding)
            }
        }
        // The exception is reached if either child view is null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    inner class SearchViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
