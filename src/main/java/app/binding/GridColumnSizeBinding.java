/*
 * Binds the grid column size dialog, whose root is the RadioGroup itself with three radio buttons
 * as its children. inflate builds the layout, optionally attaches it, and looks up the buttons by
 * id under the group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

/** Binding for dialog_grid_column_size: the 2, 4 and 6 column choices in one radio group. */
public final class GridColumnSizeBinding implements ViewBinding {
    /**
     * The root is the RadioGroup, so the three buttons inside it are mutually exclusive, and a
     * checked-change listener for all of them is set on this view.
     */
    @NonNull
    public final RadioGroup rootView;

    @NonNull
    public final MaterialRadioButton rdTwo;

    @NonNull
    public final MaterialRadioButton rdFour;

    @NonNull
    public final MaterialRadioButton rdSix;

    /**
     * Only inflate calls this. All three buttons share the MaterialRadioButton type, so argument
     * order alone decides which field gets which button.
     */
    private GridColumnSizeBinding(RadioGroup rootView, MaterialRadioButton rdTwo,
            MaterialRadioButton rdFour, MaterialRadioButton rdSix) {
        this.rootView = rootView;
        this.rdTwo = rdTwo;
        this.rdFour = rdFour;
        this.rdSix = rdSix;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static GridColumnSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_grid_column_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's top element to be a RadioGroup; each button is typed by the
        // parameter it fills.
        return new GridColumnSizeBinding((RadioGroup) root, root.findViewById(R.id.rdTwo),
                root.findViewById(R.id.rdFour), root.findViewById(R.id.rdSix));
    }
}
