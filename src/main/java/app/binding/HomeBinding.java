/*
 * Holds typed references to every view of the home layout. These are a toolbar and search icon,
 * internal and SD storage cards with their space texts, a row of category and tool entries, a
 * recent-files list and a frame container. The root is a NestedScrollView, so the whole page
 * scrolls as one. The private constructor is reached only through inflate, which inflates the
 * layout, attaches it on request, and fills the constructor by looking up each id under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** Binding for fragment_home: storage cards, category and tool buttons, recent files, search. */
public final class HomeBinding implements ViewBinding {
    /**
     * A NestedScrollView hosts a single direct child, so all the views below sit inside that
     * child, not directly under this root.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatImageView btnSearch;

    @NonNull
    public final MaterialCardView internalStorageCard;

    /**
     * The text shown with the internal storage card; the binding only holds it and sets no text
     * itself.
     */
    @NonNull
    public final MaterialTextView internalSpaceText;

    @NonNull
    public final MaterialCardView sdCardCard;

    @NonNull
    public final MaterialTextView sdCardSpaceText;

    /**
     * The btn entries are MaterialTextView, not buttons, so callers attach click listeners and
     * text through the TextView API.
     */
    @NonNull
    public final MaterialTextView btnImages;

    @NonNull
    public final MaterialTextView btnVideos;

    @NonNull
    public final MaterialTextView btnAudios;

    @NonNull
    public final MaterialTextView btnDocuments;

    @NonNull
    public final MaterialTextView btnDownloads;

    @NonNull
    public final MaterialTextView btnZipApk;

    @NonNull
    public final MaterialTextView btnOthers;

    @NonNull
    public final MaterialTextView btnSafeFolder;

    @NonNull
    public final MaterialTextView btnTrash;

    @NonNull
    public final MaterialTextView btnCloud;

    @NonNull
    public final MaterialTextView btnFtp;

    @NonNull
    public final MaterialTextView btnSettings;

    @NonNull
    public final MaterialTextView txtRecent;

    /**
     * A RecyclerView nested in the scroll view. The binding sets no layout manager or adapter, so
     * callers must supply both before it shows any items.
     */
    @NonNull
    public final RecyclerView recentRecyclerView;

    /**
     * A plain FrameLayout slot; it shows only the views callers add to it.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Parameter order must match the lookup order in inflate exactly. Fifteen of the twenty-one
     * views are MaterialTextView, so swapping two lookups still compiles but puts a view in the
     * wrong field.
     */
    private HomeBinding(NestedScrollView rootView, MaterialToolbar toolbar, AppCompatImageView btnSearch, MaterialCardView internalStorageCard, MaterialTextView internalSpaceText, MaterialCardView sdCardCard, MaterialTextView sdCardSpaceText, MaterialTextView btnImages, MaterialTextView btnVideos, MaterialTextView btnAudios, MaterialTextView btnDocuments, MaterialTextView btnDownloads, MaterialTextView btnZipApk, MaterialTextView btnOthers, MaterialTextView btnSafeFolder, MaterialTextView btnTrash, MaterialTextView btnCloud, MaterialTextView btnFtp, MaterialTextView btnSettings, MaterialTextView txtRecent, RecyclerView recentRecyclerView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnSearch = btnSearch;
        this.internalStorageCard = internalStorageCard;
        this.internalSpaceText = internalSpaceText;
        this.sdCardCard = sdCardCard;
        this.sdCardSpaceText = sdCardSpaceText;
        this.btnImages = btnImages;
        this.btnVideos = btnVideos;
        this.btnAudios = btnAudios;
        this.btnDocuments = btnDocuments;
        this.btnDownloads = btnDownloads;
        this.btnZipApk = btnZipApk;
        this.btnOthers = btnOthers;
        this.btnSafeFolder = btnSafeFolder;
        this.btnTrash = btnTrash;
        this.btnCloud = btnCloud;
        this.btnFtp = btnFtp;
        this.btnSettings = btnSettings;
        this.txtRecent = txtRecent;
        this.recentRecyclerView = recentRecyclerView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by hand, so a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs a NestedScrollView root. Each of the twenty-one lookups searches the
        // whole tree under root, and each generic findViewById takes the type of the parameter it
        // fills. A view of another type therefore fails here with ClassCastException.
        return new HomeBinding((NestedScrollView) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.btnSearch),
                root.findViewById(R.id.internalStorageCard),
                root.findViewById(R.id.internalSpaceText),
                root.findViewById(R.id.sdCardCard),
                root.findViewById(R.id.sdCardSpaceText),
                root.findViewById(R.id.btnImages),
                root.findViewById(R.id.btnVideos),
                root.findViewById(R.id.btnAudios),
                root.findViewById(R.id.btnDocuments),
                root.findViewById(R.id.btnDownloads),
                root.findViewById(R.id.btnZipApk),
                root.findViewById(R.id.btnOthers),
                root.findViewById(R.id.btnSafeFolder),
                root.findViewById(R.id.btnTrash),
                root.findViewById(R.id.btnCloud),
                root.findViewById(R.id.btnFtp),
                root.findViewById(R.id.btnSettings),
                root.findViewById(R.id.txtRecent),
                root.findViewById(R.id.recentRecyclerView),
                root.findViewById(R.id.adContainer));
    }
}
