/*
 * Holds the views of the dialog_folder_detail layout, each found once when the binding is built.
 * inflate inflates the layout without a parent and casts its root to LinearLayout; the private
 * constructor then looks up each of the eleven children through require, so a layout lacking any
 * of those ids fails at construction instead of leaving a null field. getRoot returns the inflated
 * root for the dialog to show, and callers fill in and toggle the single-file and multiple-file
 * sections and the progress spinner through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The details dialog (layout dialog_folder_detail): one file's name, type, size, date and place,
 * or a selection's count, size and number of files, with a spinner while sizes are summed.
 */
public final class FolderDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout singleFileLayout;
    @NonNull
    public final LinearLayout multipleFileLayout;
    @NonNull
    public final MaterialTextView tvFileName;
    @NonNull
    public final MaterialTextView tvType;
    @NonNull
    public final MaterialTextView tvLastModified;
    @NonNull
    public final MaterialTextView tvDateModified;
    @NonNull
    public final MaterialTextView tvLocation;
    @NonNull
    public final MaterialTextView tvTotalFiles;
    @NonNull
    public final MaterialTextView tvTotalSize;
    @NonNull
    public final MaterialTextView tvDateModified1;
    @NonNull
    public final ProgressBar progress;

    /**
     * Lookups run in field order, and the first missing id throws, so no binding is ever returned
     * with a missing view.
     */
    private FolderDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        singleFileLayout = require(rootView, R.id.singleFileLayout);
        multipleFileLayout = require(rootView, R.id.multipleFileLayout);
        tvFileName = require(rootView, R.id.tvFileName);
        tvType = require(rootView, R.id.tvType);
        tvLastModified = require(rootView, R.id.tvLastModified);
        tvDateModified = require(rootView, R.id.tvDateModified);
        tvLocation = require(rootView, R.id.tvLocation);
        tvTotalFiles = require(rootView, R.id.tvTotalFiles);
        tvTotalSize = require(rootView, R.id.tvTotalSize);
        tvDateModified1 = require(rootView, R.id.tvDateModified1);
        progress = require(rootView, R.id.progress);
    }

    /**
     * The view type T comes from the field being assigned; findChildViewById searches the root's
     * descendants for the id.
     */
    private static <T extends View> T require(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the missing view by its full resource name rather than the bare
            // integer id, so the failing entry can be found in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller places the root itself; a root that is
        // not a LinearLayout makes the cast throw ClassCastException.
        return new FolderDetailBinding((LinearLayout) inflater.inflate(R.layout.dialog_folder_detail, null, false));
    }
}
