package navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BreadcrumbItem
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** The folder path bar: one chip a folder, from the root on; a tap hands that folder to onClick. */
class BreadcrumbAdapter(private val onClick: (BreadcrumbItem) -> Unit) :
    RecyclerView.Adapter<BreadcrumbAdapter.Holder>() {

    private val items = ArrayList<BreadcrumbItem>()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /** Shows breadcrumbs in place of the ones shown. */
    fun submitBreadcrumbs(breadcrumbs: List<BreadcrumbItem>) {
        items.clear()
        items.addAll(breadcrumbs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_breadcrumb, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = "${item.title}  ›"
        holder.title.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
