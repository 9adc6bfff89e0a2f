/*
 * Holds the views of a search screen rooted in a ConstraintLayout: a search field with clear and
 * back icons, five LinearLayout entries named for audio, document, image, video and zip, a
 * RecyclerView, empty-state layouts, and nested bindings for a native ad, a selection menu and a
 * shimmer skeleton. It has no lookup method. The caller resolves all seventeen views and bindings
 * and passes them to the constructor, which stores each in a final field. getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatEditText edtSearch;
    /**
     * llEmptyWrapper, a LinearLayout, and llEmpty, a RelativeLayout, are separate fields of
     * different types taken at different constructor positions.
     */
    @NonNull
    public final LinearLayout llEmptyWrapper;
    @NonNull
    public final AppCompatImageView imgBackHeader;
    @NonNull
    public final LinearLayout llAudio;
    @NonNull
    public final LinearLayout llDocument;
    @NonNull
    public final LinearLayout llImage;
    @NonNull
    public final LinearLayout llVideo;
    @NonNull
    public final LinearLayout llZip;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Nested ad binding of the same NativeAdBinding2 type that its bind method fills; its views
     * are reached through it.
     */
    @NonNull
    public final NativeAdBinding2 llNativeAd;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout fileExplorer;
    @NonNull
    public final AppCompatImageView imgClearEdit;
    @NonNull
    public final RelativeLayout llEmpty;
    @NonNull
    public final SelectionMenuBinding recentFilesPlaceholder;
    @NonNull
    public final ShimmerBinding shimmerSkeleton;

    /**
     * Six arguments are LinearLayout, and five of them, llAudio through llZip, are back to back.
     * Their order must match the parameters exactly, because a swap compiles without error and
     * binds the wrong entry.
     */
    public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText edtSearch, @NonNull LinearLayout llEmptyWrapper, @NonNull AppCompatImageView imgBackHeader, @NonNull LinearLayout llAudio, @NonNull LinearLayout llDocument, @NonNull LinearLayout llImage, @NonNull LinearLayout llVideo, @NonNull LinearLayout llZip, @NonNull MaterialToolbar toolbar, @NonNull NativeAdBinding2 llNativeAd, @NonNull RecyclerView recyclerView, @NonNull FrameLayout fileExplorer, @NonNull AppCompatImageView imgClearEdit, @NonNull RelativeLayout llEmpty, @NonNull SelectionMenuBinding recentFilesPlaceholder, @NonNull ShimmerBinding shimmerSkeleton) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.llEmptyWrapper = llEmptyWrapper;
        this.imgBackHeader = imgBackHeader;
        this.llAudio = llAudio;
        this.llDocument = llDocument;
        this.llImage = llImage;
        this.llVideo = llVideo;
        this.llZip = llZip;
        this.toolbar = toolbar;
        this.llNativeAd = llNativeAd;
        this.recyclerView = recyclerView;
        this.fileExplorer = fileExplorer;
        this.imgClearEdit = imgClearEdit;
        this.llEmpty = llEmpty;
        this.recentFilesPlaceholder = recentFilesPlaceholder;
        this.shimmerSkeleton = shimmerSkeleton;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
