/*
 * Holds the search screen's views so callers reach them as fields. There is no inflate or bind
 * method here. The public constructor is the only way to get an instance and stores each argument
 * under the field of the same name, so whether the views are non-null rests on whoever calls it.
 * getRoot returns the ConstraintLayout root typed as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_search (built by SearchBindingInflater): the search box, the filter chips,
 * the history and result lists, the empty state, the selection bar and its more menu.
 */
public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView allFilesRecyclerView;
    @NonNull
    public final AppCompatEditText edtSearch;
    @NonNull
    public final RelativeLayout filterCollaps;
    @NonNull
    public final RecyclerView filterRecyclerView;
    @NonNull
    public final RecyclerView historyRecyclerView;
    /**
     * The five action items imgSearchCopy, imgSearchDelete, imgSearchMore, imgSearchMove and
     * imgSearchShare are LinearLayouts, and the constructor takes them in that order.
     */
    @NonNull
    public final LinearLayout imgSearchCopy;
    @NonNull
    public final LinearLayout imgSearchDelete;
    @NonNull
    public final LinearLayout imgSearchMore;
    @NonNull
    public final LinearLayout imgSearchMove;
    @NonNull
    public final LinearLayout imgSearchShare;
    @NonNull
    public final AppCompatImageView imgSearchVoice;
    @NonNull
    public final LinearLayout noFileLayout;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayout searchMenuLayout;
    @NonNull
    public final MaterialToolbar searchToolbar;
    @NonNull
    public final FrameLayout searchTopLayout;
    @NonNull
    public final RelativeLayout selectionMenuLayout;
    @NonNull
    public final MaterialTextView txtSelectionDetail;
    @NonNull
    public final MaterialTextView txtSelectionSafe;
    @NonNull
    public final MaterialTextView txtSelectionZip;

    /**
     * Many parameters share a type: seven LinearLayouts (the five actions, noFileLayout and
     * searchMenuLayout), three RecyclerViews, three MaterialTextViews and two RelativeLayouts. A
     * call that swaps two of the same type compiles but wires the wrong view.
     */
    public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView allFilesRecyclerView,
            @NonNull AppCompatEditText edtSearch, @NonNull RelativeLayout filterCollaps,
            @NonNull RecyclerView filterRecyclerView, @NonNull RecyclerView historyRecyclerView,
            @NonNull LinearLayout imgSearchCopy, @NonNull LinearLayout imgSearchDelete,
            @NonNull LinearLayout imgSearchMore, @NonNull LinearLayout imgSearchMove,
            @NonNull LinearLayout imgSearchShare, @NonNull AppCompatImageView imgSearchVoice,
            @NonNull LinearLayout noFileLayout, @NonNull ProgressBar progress,
            @NonNull LinearLayout searchMenuLayout, @NonNull MaterialToolbar searchToolbar,
            @NonNull FrameLayout searchTopLayout, @NonNull RelativeLayout selectionMenuLayout,
            @NonNull MaterialTextView txtSelectionDetail, @NonNull MaterialTextView txtSelectionSafe,
            @NonNull MaterialTextView txtSelectionZip) {
        this.rootView = rootView;
        this.allFilesRecyclerView = allFilesRecyclerView;
        this.edtSearch = edtSearch;
        this.filterCollaps = filterCollaps;
        this.filterRecyclerView = filterRecyclerView;
        this.historyRecyclerView = historyRecyclerView;
        this.imgSearchCopy = imgSearchCopy;
        this.imgSearchDelete = imgSearchDelete;
        this.imgSearchMore = imgSearchMore;
        this.imgSearchMove = imgSearchMove;
        this.imgSearchShare = imgSearchShare;
        this.imgSearchVoice = imgSearchVoice;
        this.noFileLayout = noFileLayout;
        this.progress = progress;
        this.searchMenuLayout = searchMenuLayout;
        this.searchToolbar = searchToolbar;
        this.searchTopLayout = searchTopLayout;
        this.selectionMenuLayout = selectionMenuLayout;
        this.txtSelectionDetail = txtSelectionDetail;
        this.txtSelectionSafe = txtSelectionSafe;
        this.txtSelectionZip = txtSelectionZip;
    }

    /**
     * Declared as View and not ConstraintLayout, so callers that need the ConstraintLayout read
     * rootView directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
