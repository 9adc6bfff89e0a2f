/*
 * Holds any ViewBinding and uses its root as the RecyclerView item view.
 */
package app.video

import androidx.viewbinding.ViewBinding

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
