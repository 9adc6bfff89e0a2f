/*
 * Inflates item_queue and binds its LinearLayout root plus one image and two text views. The
 * binding is built in a private constructor, so inflate is the only way to get an instance. The
 * lookups use plain findViewById with no missing-view check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for item_queue, a row of the music queue: the art, the title and the artist. */
public final class ItemQueueBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView videoImg;
    @NonNull
    public final AppCompatTextView videoName;
    @NonNull
    public final AppCompatTextView folderName;

    /**
     * findViewById also tests the root itself and returns null for an absent ID, so a missing
     * child leaves its field null instead of throwing. A root that is not a LinearLayout fails the
     * cast with ClassCastException.
     */
    private ItemQueueBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.videoImg = root.findViewById(R.id.videoImg);
        this.videoName = root.findViewById(R.id.videoName);
        this.folderName = root.findViewById(R.id.folderName);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the view by hand when asked, so the constructor receives
        // the item's own root. parent must be non-null for that.
        View root = inflater.inflate(R.layout.item_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemQueueBinding(root);
    }
}
