/*
 * Builds the internal-storage screen's FileManagerBinding by hand. It inflates the fragment
 * layout, attaches it to the container only when asked, then looks up each child view by ID. Plain
 * widgets are cast to their types, while included layouts are wrapped through their own binding's
 * bind call. A missing ID stops construction with a NullPointerException naming the resource, so a
 * binding is returned only when every looked-up view exists. As a three-argument function object,
 * it can be passed anywhere a (LayoutInflater, ViewGroup?, Boolean) -> FileManagerBinding is
 * expected.
 */
package com.melvalio.example.presentation.internalstorage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.CopyMoveBinding
import app.binding.FileManagerBinding
import app.binding.ItemActionsBinding
import app.binding.MoreMenuBinding
import app.binding.NativeAdBinding2
import app.binding.SelectionCreateBinding
import app.binding.ShimmerBinding
import androidx.viewbinding.ViewBindings
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Stateless singleton: each invocation inflates a new view tree and returns a new binding over it.
 */
object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FileManagerBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FileManagerBinding {

        // Always inflates with attachToRoot false, so the container only supplies layout params
        // and attachment is decided separately below. A null container is allowed at this step.
        val view = inflater.inflate(R.layout.fragment_internal_storage, container, false)

        // When attachToParent is true, the container must be non-null, or the !! throws a
        // NullPointerException before any lookup runs.
        if (attachToParent) {
            container!!.addView(view)
        }

        // findChildViewById searches the inflated tree for the ID. The nullable cast gives null
        // when the ID is absent, and the elvis turns that into the error. A view of a different
        // class under that ID throws ClassCastException instead. The message uses getResourceName,
        // which gives the full package:type/name form of the ID.
        val appBar: AppBarLayout = ViewBindings.findChildViewById<View>(view, R.id.appBar) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appBar)}")
        val bottomLayout: FrameLayout = ViewBindings.findChildViewById<View>(view, R.id.bottomLayout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottomLayout)}")
        // For an included layout, the raw view is found first, and let wraps it with the nested
        // binding's bind only when it is non-null. A null skips bind and falls through to the same
        // error.
        val bottomMoreMenuLayout: ItemActionsBinding = (ViewBindings.findChildViewById<View>(view, R.id.bottomMenuLayout) as View?)?.let { ItemActionsBinding.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottomMenuLayout)}")
        val collapsingToolbar: CollapsingToolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.collapsingToolbar) as CollapsingToolbarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.collapsingToolbar)}")
        val copyMoveLayoutInternal: CopyMoveBinding = (ViewBindings.findChildViewById<View>(view, R.id.copyMoveLayout) as View?)?.let { CopyMoveBinding.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.copyMoveLayout)}")
        val copyMoveMoreMenuLayout: SelectionCreateBinding = (ViewBindings.findChildViewById<View>(view, R.id.copyMoveMoreMenuLayout) as View?)?.let { SelectionCreateBinding.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.copyMoveMoreMenuLayout)}")
        val fabCreate: FloatingActionButton = ViewBindings.findChildViewById<View>(view, R.id.fabCreate) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fabCreate)}")
        val folderImage: AppCompatImageView = ViewBindings.findChildViewById<View>(view, R.id.folderImage) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.folderImage)}")
        val internalDivider: MaterialDivider = ViewBindings.findChildViewById<View>(view, R.id.internalDivider) as MaterialDivider?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.internalDivider)}")
        val internalStorageToolbar: MaterialToolbar = ViewBindings.findChildViewById<View>(view, R.id.internalStorageToolbar) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.internalStorageToolbar)}")
        val internalTopLayout: FrameLayout = ViewBindings.findChildViewById<View>(view, R.id.internalTopLayout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.internalTopLayout)}")
        val mainLayout: CoordinatorLayout = ViewBindings.findChildViewById<View>(view, R.id.mainLayout) as CoordinatorLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.mainLayout)}")
        val moreMenuLayout: MoreMenuBinding = (ViewBindings.findChildViewById<View>(view, R.id.moreMenuLayout) as View?)?.let { MoreMenuBinding.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.moreMenuLayout)}")
        val nativeLayout: NativeAdBinding2 = (ViewBindings.findChildViewById<View>(view, R.id.nativeLayout) as View?)?.let { NativeAdBinding2.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nativeLayout)}")
        val noFileLayout: LinearLayout = ViewBindings.findChildViewById<View>(view, R.id.noFileLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.noFileLayout)}")
        // rvFilePicker and rvNav share a type, so only their IDs keep them apart.
        val rvFilePicker: RecyclerView = ViewBindings.findChildViewById<View>(view, R.id.rvFilePicker) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvFilePicker)}")
        val rvNav: RecyclerView = ViewBindings.findChildViewById<View>(view, R.id.rvNav) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvNav)}")
        val shimmerViewLayout: ShimmerBinding = (ViewBindings.findChildViewById<View>(view, R.id.shimmer_view_layout) as View?)?.let { ShimmerBinding.bind(it) }
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shimmer_view_layout)}")
        val swipeRefreshLayout: SwipeRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.swipeRefreshLayout)}")

        // The root is cast to ConstraintLayout, so the layout's top-level element must be one or
        // this throws ClassCastException. The arguments are positional and must follow the order
        // of FileManagerBinding's constructor parameters. Swapping two of the same type, such as
        // the two RecyclerViews or the two FrameLayouts, would still compile but bind the wrong
        // views.
        return FileManagerBinding(
            view as ConstraintLayout,
            bottomLayout,
            bottomMoreMenuLayout,
            copyMoveLayoutInternal,
            copyMoveMoreMenuLayout,
            fabCreate,
            internalStorageToolbar,
            internalTopLayout,
            moreMenuLayout,
            nativeLayout,
            noFileLayout,
            rvFilePicker,
            rvNav,
            shimmerViewLayout,
            swipeRefreshLayout
        )
    }
}
