/*
 * Shows one radio row per language tag and keeps the selected index in the adapter itself. Each
 * bind turns the tag into a Locale and labels the row with the language's name in that language,
 * capitalised by that locale's rules. A click stores the row's current position, reports it
 * through onSelected and redraws every row, so only one row stays checked.
 */
package com.melvalio.example.presentation.applanguage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioItemBinding
import java.util.Locale

/** The language list: one radio row a language, named in that language; a tap selects it. */
class LanguageAdapter(
    private val codes: List<String>,
    private var selected: Int,
    private val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = codes.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val locale = Locale.forLanguageTag(codes[position])
        // For the tag "fr" this gives "français", which the first-letter step turns into
        // "Français" under French rules.
        holder.binding.radioButton.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        holder.binding.radioButton.isChecked = position == selected
        holder.binding.radioButton.setOnClickListener {
            selected = holder.bindingAdapterPosition
            onSelected(selected)
            // A full refresh is needed because the adapter keeps no record of the row that was
            // checked before, so that row can't be updated alone.
            notifyDataSetChanged()
        }
    }
}
