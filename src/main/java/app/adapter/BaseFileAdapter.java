/*
 * Empty abstract RecyclerView adapter base over generic ViewHolders; it adds no members.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
