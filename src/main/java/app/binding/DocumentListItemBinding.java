/*
 * Binds one row of a document list: a card, a thumbnail, a selection icon, and texts for the name,
 * size, date and time. inflate checks that eight child views exist in a fixed order, including a
 * RelativeLayout it does not keep, and throws a NullPointerException naming the first one missing.
 * It then passes the views to the constructor, whose argument order differs from the order of the
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView folderCard;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialTextView sizeText;

    /**
     * Arguments map by position, not by name. The first image view becomes thumbnailImage and the
     * second becomes selectedIcon, so inflate passes imgDocThumbnail first and imgSelected second.
     * Swapping them would show the thumbnail where the selection mark belongs.
     */
    public DocumentListItemBinding(@NonNull AppCompatImageView selectedIcon,
            @NonNull AppCompatImageView selectedFile, @NonNull CardView folderCard,
            @NonNull ConstraintLayout rootView, @NonNull MaterialTextView dateText,
            @NonNull MaterialTextView timeText, @NonNull MaterialTextView txtDocName,
            @NonNull MaterialTextView txtDocSize) {
        this.rootView = rootView;
        this.folderCard = folderCard;
        this.dateText = dateText;
        // The parameter named selectedIcon fills thumbnailImage, not the field with the same name.
        this.thumbnailImage = selectedIcon;
        this.timeText = timeText;
        // selectedFile fills the selectedIcon field.
        this.selectedIcon = selectedFile;
        this.nameText = txtDocName;
        this.sizeText = txtDocSize;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.document_list_item_layout, parent, false);
        int id;
        // id always holds the id being searched for, so a break leaves it naming the view that was
        // not found.
        missingId: {
            // Only checked for presence; not kept in the binding.
            id = R.id.documentLayout;
            RelativeLayout documentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (documentLayout == null) {
                break missingId;
            }
            id = R.id.folderCard;
            CardView folderCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (folderCard == null) {
                break missingId;
            }
            // The date and time are text views, even though their ids begin with img.
            id = R.id.imgDocDate;
            MaterialTextView imgDocDate = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgDocDate == null) {
                break missingId;
            }
            id = R.id.imgDocThumbnail;
            AppCompatImageView imgDocThumbnail = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgDocThumbnail == null) {
                break missingId;
            }
            id = R.id.imgDocTime;
            MaterialTextView imgDocTime = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgDocTime == null) {
                break missingId;
            }
            id = R.id.imgSelected;
            AppCompatImageView imgSelected = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgSelected == null) {
                break missingId;
            }
            id = R.id.txtDocName;
            MaterialTextView txtDocName = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (txtDocName == null) {
                break missingId;
            }
            id = R.id.txtDocSize;
            MaterialTextView txtDocSize = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (txtDocSize == null) {
                break missingId;
            }
            // The root comes fourth here. The constructor, not the field list, fixes this order.
            return new DocumentListItemBinding(imgDocThumbnail, imgSelected, folderCard,
                    (ConstraintLayout) root, imgDocDate, imgDocTime, txtDocName, txtDocSize);
        }
        // Runs only after a break. For example, if imgDocTime is absent, all lookups before it
        // succeeded and the message names that id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
