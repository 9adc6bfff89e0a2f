/*
 * Keeps the file list and its empty view showing one at a time: the empty view is VISIBLE and the
 * list GONE while the adapter has no rows, and the reverse otherwise. The adapter observer,
 * setAdapter and setEmptyView all lead to updateEmptyView, which reads the current adapter's item
 * count on each call. Until an empty view is set, updateEmptyView returns at once and leaves the
 * list's own visibility alone.
 */
package com.melvalio.example.core.filepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A file list that shows its empty view, in its own place in the parent layout, while the adapter
 * has no rows, and itself otherwise.
 */
public class RecyclerViewFilePicker extends RecyclerView {

    @Nullable
    private View emptyView;

    /**
     * Registered on whichever adapter is current, and it handles only full changes, inserts and
     * removals, the notifications here that can change the row count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerViewFilePicker(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewFilePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFilePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    public View getEmptyView() {
        return emptyView;
    }

    /** Puts view beside this list in its parent, in the list's place, and shows it while the list is empty. */
    public void setEmptyView(@NonNull View view) {
        // Only a view with no parent is inserted, just after this list and with the list's layout
        // params, so it fills the list's slot when the list goes GONE. A view already in a
        // hierarchy stays where it is, and with no ViewGroup parent yet the view is only stored.
        if (view.getParent() == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.addView(view, parent.indexOfChild(this) + 1, getLayoutParams());
        }
        emptyView = view;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering the old adapter first stops its later notifications from toggling
        // visibility while the list shows another adapter.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checked here because a new adapter can change emptiness without firing any observer
        // callback.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // A missing adapter counts as empty, so the empty view shows until an adapter with rows is
        // set.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
