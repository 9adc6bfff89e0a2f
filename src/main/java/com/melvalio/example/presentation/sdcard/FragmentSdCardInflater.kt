/*
 * Turns the SD card screen layout into an SdCardFragmentBinding. It inflates the layout, attaches
 * it to the container if asked, then checks every required child ID in a fixed order and throws on
 * the first one that is missing. Included sub-layouts are wrapped in their own binding types as
 * they are found. Once all checks pass, the remaining views are cast to their widget classes and
 * passed to the binding constructor. Nothing is returned unless every lookup and cast succeeds, so
 * a layout edit that removes or retypes one of these views fails here.
 */
package com.melvalio.example.presentation.sdcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import app.binding.CopyMoveBinding
import app.binding.ItemActionsBinding
import app.binding.MoreMenuBinding
import app.binding.NativeAdBinding2
import app.binding.SdCardFragmentBinding
import app.binding.SelectionCreateBinding
import app.binding.ShimmerBinding

import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Inflates the SD card screen layout and binds its required child views. */
object FragmentSdCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SdCardFragmentBinding> {

    /**
     * Has the Function3 shape, so the object can be passed as a plain three-argument function
     * value. The inflater, container and attach flag keep the meanings they have in
     * LayoutInflater.inflate.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): SdCardFragmentBinding {
        // Inflating with attachToRoot set to false makes inflate return the new layout root rather
        // than the container, and the lookups below search that root; attaching is done separately
        // just after.
        val view = inflater.inflate(R.layout.fragment_sd_card, container, false)
        if (attachToParent) {
            // When attachToParent is true, the container must be non-null, or the !! throws a
            // NullPointerException before any view is checked.
            container!!.addView(view)
        }
        // Every block follows one pattern: look up the ID beneath the inflated root and, if it is
        // absent, throw with the full resource name from getResourceName, which has the form
        // package:id/appBar. The order of the blocks decides only which missing ID is reported
        // first.
        val id1 = R.id.appBar
        val viewById1 = ViewBindings.findChildViewById<View>(view, id1)
        if (viewById1 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id1)))
        val id2 = R.id.bottomLayout
        val viewById2 = ViewBindings.findChildViewById<View>(view, id2)
        if (viewById2 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)))
        val id3 = R.id.bottomMenuLayout
        val viewById3 = ViewBindings.findChildViewById<View>(view, id3)
        if (viewById3 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)))
        // Included layouts are passed to their own binding's bind as soon as they are found, so
        // any exception from bind surfaces before the later IDs are checked.
        val itemActions = ItemActionsBinding.bind(viewById3)
        val id4 = R.id.collapsingToolbar
        val viewById4 = ViewBindings.findChildViewById<View>(view, id4)
        if (viewById4 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)))
        val id5 = R.id.copyMoveLayout
        val viewById5 = ViewBindings.findChildViewById<View>(view, id5)
        if (viewById5 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)))
        val copyMove = CopyMoveBinding.bind(viewById5)
        val id6 = R.id.copyMoveMoreMenuLayout
        val viewById6 = ViewBindings.findChildViewById<View>(view, id6)
        if (viewById6 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)))
        val selectionCreate = SelectionCreateBinding.bind(viewById6)
        // Plain views such as the search field and the clear-text icon are only checked for
        // presence here. Their types are enforced by the casts at the end, so a wrong widget class
        // fails only after all presence checks pass.
        val id7 = R.id.edtSearch
        val viewById7 = ViewBindings.findChildViewById<View>(view, id7)
        if (viewById7 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)))
        val id8 = R.id.fabCreate
        val viewById8 = ViewBindings.findChildViewById<View>(view, id8)
        if (viewById8 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id8)))
        val id9 = R.id.folderImage
        val viewById9 = ViewBindings.findChildViewById<View>(view, id9)
        if (viewById9 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id9)))
        val id10 = R.id.imgClearText
        val viewById10 = ViewBindings.findChildViewById<View>(view, id10)
        if (viewById10 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id10)))
        val id11 = R.id.imgNoSdCard
        val viewById11 = ViewBindings.findChildViewById<View>(view, id11)
        if (viewById11 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id11)))
        val id12 = R.id.internalDivider
        val viewById12 = ViewBindings.findChildViewById<View>(view, id12)
        if (viewById12 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id12)))
        val id13 = R.id.mainLayout
        val viewById13 = ViewBindings.findChildViewById<View>(view, id13)
        if (viewById13 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id13)))
        val id14 = R.id.moreMenuLayout
        val viewById14 = ViewBindings.findChildViewById<View>(view, id14)
        if (viewById14 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id14)))
        val moreMenu = MoreMenuBinding.bind(viewById14)
        val id15 = R.id.nativeLayout
        val viewById15 = ViewBindings.findChildViewById<View>(view, id15)
        if (viewById15 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id15)))
        val nativeAd = NativeAdBinding2.bind(viewById15)
        val id16 = R.id.noFileLayout
        val viewById16 = ViewBindings.findChildViewById<View>(view, id16)
        if (viewById16 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id16)))
        val id17 = R.id.noSdCardLayout
        val viewById17 = ViewBindings.findChildViewById<View>(view, id17)
        if (viewById17 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id17)))
        val id18 = R.id.rvFilePicker
        val viewById18 = ViewBindings.findChildViewById<View>(view, id18)
        if (viewById18 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id18)))
        val id19 = R.id.rvNav
        val viewById19 = ViewBindings.findChildViewById<View>(view, id19)
        if (viewById19 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id19)))
        val id20 = R.id.sdCardToolbar
        val viewById20 = ViewBindings.findChildViewById<View>(view, id20)
        if (viewById20 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id20)))
        val id21 = R.id.sdTopLayout
        val viewById21 = ViewBindings.findChildViewById<View>(view, id21)
        if (viewById21 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id21)))
        val id22 = R.id.searchBack
        val viewById22 = ViewBindings.findChildViewById<View>(view, id22)
        if (viewById22 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id22)))
        val id23 = R.id.searchToolbar
        val viewById23 = ViewBindings.findChildViewById<View>(view, id23)
        if (viewById23 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id23)))
        val id24 = R.id.shimmer_view_layout
        val viewById24 = ViewBindings.findChildViewById<View>(view, id24)
        if (viewById24 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id24)))
        val shimmer = ShimmerBinding.bind(viewById24)
        val id25 = R.id.swipeRefreshLayout
        val viewById25 = ViewBindings.findChildViewById<View>(view, id25)
        if (viewById25 == null) throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id25)))
        // The arguments must follow the order of the binding constructor's parameters. Each cast
        // throws ClassCastException if the layout declares a different class for that ID; for
        // example, it would throw if rvNav were not a RecyclerView. The root cast likewise needs
        // the layout's top element to be a ConstraintLayout.
        return SdCardFragmentBinding(
            view as ConstraintLayout,
            viewById2 as FrameLayout,
            itemActions,
            copyMove,
            selectionCreate,
            viewById7 as AppCompatEditText,
            viewById8 as FloatingActionButton,
            viewById10 as AppCompatImageView,
            moreMenu,
            nativeAd,
            viewById16 as LinearLayout,
            viewById17 as LinearLayout,
            viewById18 as androidx.recyclerview.widget.RecyclerView,
            viewById19 as androidx.recyclerview.widget.RecyclerView,
            viewById20 as MaterialToolbar,
            viewById21 as FrameLayout,
            viewById22 as AppCompatImageView,
            viewById23 as RelativeLayout,
            shimmer,
            viewById25 as SwipeRefreshLayout
        )
    }
}

/**
 * File-private helper that joins the message prefix and the resource name with plain string
 * concatenation; both sides are non-null strings.
 */
private fun String.concat(other: String): String = this + other
