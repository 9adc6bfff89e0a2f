/*
 * Binds one row of a file picker list. It shows a folder thumbnail, an item thumbnail, a selection
 * icon, and texts for the name, date, size and time. inflate looks up ten child views in a fixed
 * order and throws a NullPointerException naming the first one missing. Two of them, the card and
 * the folder layout, are checked but not stored. The eight kept views go to the constructor, which
 * renames them to neutral field names.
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

public final class FilePickerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView folderThumbnail;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final MaterialTextView sizeText;

    @NonNull
    public final MaterialTextView timeText;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final MaterialTextView nameText;

    /**
     * Parameter-to-field mapping: imgFolderThumbnail becomes folderThumbnail, imgImageDate
     * dateText, imgImageSize sizeText, imgImageTime timeText, imgSelected selectedIcon,
     * imgThumbnail thumbnail, and txtImageName nameText.
     */
    public FilePickerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgFolderThumbnail, @NonNull MaterialTextView imgImageDate,
            @NonNull MaterialTextView imgImageSize, @NonNull MaterialTextView imgImageTime,
            @NonNull AppCompatImageView imgSelected, @NonNull AppCompatImageView imgThumbnail,
            @NonNull MaterialTextView txtImageName) {
        this.rootView = rootView;
        this.folderThumbnail = imgFolderThumbnail;
        this.dateText = imgImageDate;
        this.sizeText = imgImageSize;
        this.timeText = imgImageTime;
        this.selectedIcon = imgSelected;
        this.thumbnail = imgThumbnail;
        this.nameText = txtImageName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePickerItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // The root is not attached here; the caller adds it to a parent.
        View root = inflater.inflate(R.layout.item_list_file_picker, parent, false);
        int id;
        // Each lookup first sets id, so a break leaves id pointing at the missing view for the
        // message after the block.
        missingId: {
            // The card and folder layout are only checked for presence; not kept in the binding.
            id = R.id.folderCard;
            CardView folderCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (folderCard == null) {
                break missingId;
            }
            id = R.id.imageFolderLayout;
            RelativeLayout imageFolderLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageFolderLayout == null) {
                break missingId;
            }
            // From here on, each view found is kept in the binding.
            id = R.id.imgFolderThumbnail;
            AppCompatImageView imgFolderThumbnail = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgFolderThumbnail == null) {
                break missingId;
            }
            id = R.id.imgImageDate;
            MaterialTextView imgImageDate = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgImageDate == null) {
                break missingId;
            }
            id = R.id.imgImageSize;
            MaterialTextView imgImageSize = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgImageSize == null) {
                break missingId;
            }
            id = R.id.imgImageTime;
            MaterialTextView imgImageTime = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgImageTime == null) {
                break missingId;
            }
            id = R.id.imgSelected;
            AppCompatImageView imgSelected = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgSelected == null) {
                break missingId;
            }
            id = R.id.imgThumbnail;
            AppCompatImageView imgThumbnail = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imgThumbnail == null) {
                break missingId;
            }
            // The root is cast before the last lookup. A root of the wrong type fails here with
            // ClassCastException, before txtImageName is checked.
            ConstraintLayout parentLayout = (ConstraintLayout) root;
            id = R.id.txtImageName;
            MaterialTextView txtImageName = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (txtImageName == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which matches the order of the
            // lookups.
            return new FilePickerItemBinding(parentLayout, imgFolderThumbnail, imgImageDate, imgImageSize,
                    imgImageTime, imgSelected, imgThumbnail, txtImageName);
        }
        // For example, if imgImageSize is absent, the message names that id, and the later views
        // are never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
