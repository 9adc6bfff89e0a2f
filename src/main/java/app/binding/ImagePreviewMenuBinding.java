/*
 * Binds a small menu card with four text entries for copy, detail, safe and zip actions on an
 * image preview. inflate builds the card without a parent, checks the four entries in order, and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ImagePreviewMenuBinding implements ViewBinding {
    /**
     * Unlike most bindings here, the root is the card itself, not a ConstraintLayout.
     */
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView copyText;

    @NonNull
    public final MaterialTextView detailText;

    @NonNull
    public final MaterialTextView safeText;

    @NonNull
    public final MaterialTextView zipText;

    public ImagePreviewMenuBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialTextView copyText, @NonNull MaterialTextView detailText,
            @NonNull MaterialTextView safeText, @NonNull MaterialTextView zipText) {
        this.rootView = rootView;
        this.copyText = copyText;
        this.detailText = detailText;
        this.safeText = safeText;
        this.zipText = zipText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so LayoutInflater discards the root's layout_ attributes. The caller
        // decides how the card is sized and where it is attached.
        View root = inflater.inflate(R.layout.image_preview_menu_layout, null, false);
        int id;
        // id is updated before each search so that a break carries the missing id out of the
        // block.
        missingId: {
            id = R.id.txtImagePreCopy;
            MaterialTextView copyText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (copyText == null) {
                break missingId;
            }
            id = R.id.txtImagePreDetail;
            MaterialTextView detailText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.txtImagePreSafe;
            MaterialTextView safeText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (safeText == null) {
                break missingId;
            }
            id = R.id.txtImagePreZip;
            MaterialTextView zipText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (zipText == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a MaterialCardView.
            return new ImagePreviewMenuBinding((MaterialCardView) root, copyText, detailText, safeText,
                    zipText);
        }
        // getResourceName returns the full resource name, which is added to the fixed message
        // prefix.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
