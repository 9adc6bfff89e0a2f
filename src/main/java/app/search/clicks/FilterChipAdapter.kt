/*
 * Renders a list of SearchFilter values as Material chips, colouring selected ones with the
 * theme's primary colour. submitFilters replaces the whole list and redraws it. Each bound chip
 * gets a ChipClickListener that hands its filter back to the onClick function supplied at
 * construction.
 */
package app.search.clicks

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.activity.AppUtils
import app.binding.ChipBinding
import app.cloud.SearchFilter

import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.chip.Chip

class FilterChipAdapter(val onClick: (SearchFilter) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val filterList = ArrayList<SearchFilter>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitFilters(filter: List<SearchFilter>) {
        filterList.clear()
        filterList.addAll(filter)
        notifyDataSetChanged()
    }

    inner class ChipViewHolder(val binding: ChipBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflated without attaching to the parent; the layout's root must be a Chip, or the cast
         * below fails.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chip_item_layout, parent, false)
            ?: throw NullPointerException("rootView")

        return ChipViewHolder(ChipBinding(view as Chip))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filterList[position]
        if (holder is ChipViewHolder) {
            val binding = holder.binding.rootView

            binding.text = item.label

            if (item.isSelected) {
                // The primary colour is resolved against the chip's own theme through AppUtils.
                val colorPrimary = binding.context?.let {
                    AppUtils.resolveThemeColor(android.R.attr.colorPrimary, it)
                }
                binding.chipBackgroundColor = ColorStateList.valueOf(colorPrimary!!)
                binding.setTextColor(binding.resources.getColor(R.color.white, null))
            } else {
                // Unselected chips get a white background with hint-coloured text.
                binding.chipBackgroundColor =
                    ColorStateList.valueOf(binding.resources.getColor(R.color.white, null))
                binding.setTextColor(binding.resources.getColor(R.color.hintTextColor, null))
            }

            // Set click listener without lambda
            binding.setOnClickListener(ChipClickListener(this, item))
        }
    }


    override fun getItemCount(): Int = filterList.size

    /**
     * Throws for any position outside the current filter list.
     */
    fun getFilterAt(position: Int): SearchFilter {
        return filterList[position]
    }
}
