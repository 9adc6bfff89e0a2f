/*
 * Holds the views of a file-details layout rooted in a ConstraintLayout: an inner
 * ConstraintLayout, an ImageView, text views for name, size, last-modified time, location, pages
 * and recent, and two plain View separators at top and bottom. The class has no lookup method of
 * its own. Whoever builds it passes every view already resolved, and each is kept in a final
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FileInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout llContent;
    @NonNull
    public final ImageView lol;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final AppCompatTextView tvFileSize;
    @NonNull
    public final TextView tvLastModified;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final AppCompatTextView tvPages;
    @NonNull
    public final AppCompatTextView tvRecent;
    /**
     * viewBottom and viewTop are typed as plain View, so only generic View operations such as
     * visibility or background apply without a cast.
     */
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewTop;

    /**
     * The eleven arguments are assigned one-to-one to the same-named fields. Swapping two of the
     * same type, such as the three AppCompatTextView ones, compiles but binds the wrong views.
     */
    public FileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llContent, @NonNull ImageView lol, @NonNull TextView tvFileName, @NonNull AppCompatTextView tvFileSize, @NonNull TextView tvLastModified, @NonNull TextView tvLocation, @NonNull AppCompatTextView tvPages, @NonNull AppCompatTextView tvRecent, @NonNull View viewBottom, @NonNull View viewTop) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.lol = lol;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvLastModified = tvLastModified;
        this.tvLocation = tvLocation;
        this.tvPages = tvPages;
        this.tvRecent = tvRecent;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
