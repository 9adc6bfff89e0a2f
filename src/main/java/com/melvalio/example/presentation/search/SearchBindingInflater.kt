/*
 * Builds the search screen's view binding: it inflates the fragment_search layout, adds it to the
 * given parent only when asked, then looks up 22 views by ID and passes the root and views to the
 * SearchBinding constructor. Each lookup either returns the view or stops inflation at once with a
 * NullPointerException that names the missing resource, so a binding is never returned with a
 * missing view. The object itself is the inflate function: SearchFragment passes it to its base
 * class, which can call invoke with an inflater, an optional parent and an attach flag.
 */
package com.melvalio.example.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import app.binding.SearchBinding

/**
 * Implementing Function3 lets the object stand wherever a (LayoutInflater, ViewGroup?, Boolean) ->
 * SearchBinding function is expected; as an object it keeps no state between calls.
 */
object SearchBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, SearchBinding> {
    /**
     * p1 does the inflating, p2 is the optional parent and p3 says whether to add the new root to
     * it. When p3 is true, p2 must not be null, because the !! below throws otherwise. Each call
     * returns a new binding over newly inflated views.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): SearchBinding {
        // Passing the parent with attachToRoot false lets the parent build matching layout params
        // for the root, while the adding step stays under the p3 check below. With a null parent
        // the root's layout attributes from XML are not applied.
        val root =
            p1.inflate(com.filemanager.managefile.fileexplorer.fileextractor.R.layout.fragment_search, p2, false)
        if (p3) {
            // Adds the root as the parent's last child, using the layout params set during
            // inflation.
            p2!!.addView(root)
        }
        // Every lookup follows one rule: findViewById with the type the layout must provide, or a
        // NullPointerException whose message ends in the full name from getResourceName
        // (package:id/entry form). A missing ID in fragment_search is then reported by name rather
        // than as a bare null.
        val id1 =
            root.findViewById<RecyclerView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.allFilesRecyclerView)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.allFilesRecyclerView))

        val id2 =
            root.findViewById<AppCompatEditText>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.edtSearch)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.edtSearch))


        // The type argument states what fragment_search must hold under this ID. Changing that
        // view's class in the layout means changing it here and in the matching SearchBinding
        // parameter.
        val id3 =
            root.findViewById<RelativeLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.filterCollaps)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.filterCollaps))


        val id4 =
            root.findViewById<RecyclerView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.filterRecyclerView)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.filterRecyclerView))


        val id5 =
            root.findViewById<RecyclerView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.historyRecyclerView)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.historyRecyclerView))

        val id6 =
            root.findViewById<AppCompatImageView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgFilterCollaps)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgFilterCollaps))


        // imgSearchCopy, imgSearchDelete, imgSearchMore, imgSearchMove and imgSearchShare are all
        // looked up as LinearLayout. SearchBinding takes them by position, so their order in the
        // return call decides which field gets which view.
        val id7 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchCopy) ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchCopy))


        val id8 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchDelete)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchDelete))


        val id9 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchMore) ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchMore))


        val id10 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchMove)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchMove))


        val id11 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchShare)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchShare))



        val id12 =
            root.findViewById<AppCompatImageView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchVoice)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.imgSearchVoice))


        val id13 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.noFileLayout) ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.noFileLayout))


        val id14 =
            root.findViewById<ProgressBar>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.progress) ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.progress))


        val id15 =
            root.findViewById<LinearLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.searchMenuLayout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.searchMenuLayout))


        // searchToolbar must be a MaterialToolbar. SearchFragment also casts its background to
        // MaterialShapeDrawable when it rounds the corners.
        val id16 =
            root.findViewById<MaterialToolbar>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.searchToolbar)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.searchToolbar))


        val id17 =
            root.findViewById<FrameLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.searchTopLayout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.searchTopLayout))

        val id18 =
            root.findViewById<RelativeLayout>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.selectionMenuLayout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.selectionMenuLayout))


        val id19 =
            root.findViewById<MaterialTextView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtFilterLblCollaps)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtFilterLblCollaps))

        val id20 =
            root.findViewById<MaterialTextView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtSelectionDetail)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtSelectionDetail))

        val id21 =
            root.findViewById<MaterialTextView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtSelectionSafe)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtSelectionSafe))


        // Last of the 22 lookups. Control reaches the constructor call only when every one has
        // resolved.
        val id22 =
            root.findViewById<MaterialTextView>(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtSelectionZip) ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(com.filemanager.managefile.fileexplorer.fileextractor.R.id.txtSelectionZip))

        // root is cast to ConstraintLayout, so the top element of fragment_search must be a
        // ConstraintLayout or the cast throws ClassCastException. The other arguments are
        // positional and several share a type: seven LinearLayouts, three RecyclerViews and three
        // MaterialTextViews. A swap within one of those groups would still compile but bind the
        // wrong views.
        return SearchBinding(
            root as ConstraintLayout,
            id1,
            id2,
            id3,
            id4,
            id5,
            id7,
            id8,
            id9,
            id10,
            id11,
            id12,
            id13,
            id14,
            id15,
            id16,
            id17,
            id18,
            id20,
            id21,
            id22
        )
    }
}
