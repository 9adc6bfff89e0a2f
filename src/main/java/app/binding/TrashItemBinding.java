package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for item_trash: a trashed file's name, its size, date and type, and the selection mark. */
public final class TrashItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView txtTrashName;

    @NonNull
    public final TextView txtTrashDetail;

    @NonNull
    public final ImageView imgSelected;

    private TrashItemBinding(LinearLayout rootView, TextView txtTrashName, TextView txtTrashDetail,
            ImageView imgSelected) {
        this.rootView = rootView;
        this.txtTrashName = txtTrashName;
        this.txtTrashDetail = txtTrashDetail;
        this.imgSelected = imgSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrashItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TrashItemBinding((LinearLayout) root,
                root.findViewById(R.id.txtTrashName),
                root.findViewById(R.id.txtTrashDetail),
                root.findViewById(R.id.imgSelected));
    }
}
