/*
 * Binds one grid cell of a document list: a card, a thumbnail, a selection icon and a name.
 * inflate builds the layout, then finds the four views in turn. The first one that is absent stops
 * construction with a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentGridItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView folderCard;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final MaterialTextView nameText;

    public DocumentGridItemBinding2(@NonNull ConstraintLayout rootView,
            @NonNull CardView folderCard, @NonNull AppCompatImageView thumbnailImage,
            @NonNull AppCompatImageView selectedIcon, @NonNull MaterialTextView nameText) {
        this.rootView = rootView;
        this.folderCard = folderCard;
        this.thumbnailImage = thumbnailImage;
        this.selectedIcon = selectedIcon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentGridItemBinding2 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // The parent only supplies layout parameters; the root is not attached, so the caller adds
        // it.
        View root = inflater.inflate(R.layout.document_grid_two_item_layout, parent, false);
        int id;
        // Each step stores the view's id in id before the search. A break therefore leaves id
        // naming the first missing view, and the lines after this block turn it into the error.
        // The block is left only by break or by the return.
        missingId: {
            id = R.id.folderCard;
            CardView folderCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (folderCard == null) {
                break missingId;
            }
            id = R.id.imgDocThumbnail;
            AppCompatImageView thumbnailImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = R.id.imgSelected;
            AppCompatImageView selectedIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (selectedIcon == null) {
                break missingId;
            }
            id = R.id.txtName;
            MaterialTextView nameText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }
            // Reached only when all four views were found. The root cast requires the top element
            // of the layout to be a ConstraintLayout.
            return new DocumentGridItemBinding2((ConstraintLayout) root, folderCard, thumbnailImage, selectedIcon,
                    nameText);
        }
        // getResourceName returns the full package:type/entry name. For example, a missing txtName
        // gives a message ending in id/txtName.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
