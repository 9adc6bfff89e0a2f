/*
 * Holds direct references to the views of the app theme dialog so callers reach them without their
 * own lookups. inflate builds the view tree, optionally attaches it, then resolves each child by
 * id once and hands all of them to the private constructor, which only stores them. getRoot
 * returns the top LinearLayout to be set as the dialog's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;

/** Binding for dialog_app_theme: the three theme choices and the cancel and apply buttons. */
public final class AppThemeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton radioLight;
    @NonNull
    public final RadioButton radioDark;
    @NonNull
    public final RadioButton radioSystem;
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final MaterialButton btnApply;

    /**
     * Private, so instances come only from inflate, and every field points into one inflated tree.
     */
    private AppThemeBinding(LinearLayout rootView, RadioGroup radioGroup, RadioButton radioLight,
            RadioButton radioDark, RadioButton radioSystem, MaterialButton btnCancel, MaterialButton btnApply) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.radioLight = radioLight;
        this.radioDark = radioDark;
        this.radioSystem = radioSystem;
        this.btnCancel = btnCancel;
        this.btnApply = btnApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params,
        // while attaching is done by hand below. That step requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_app_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast assumes the layout's top element is a LinearLayout; otherwise it throws
        // ClassCastException.
        return new AppThemeBinding((LinearLayout) root,
                root.findViewById(R.id.radioGroup),
                root.findViewById(R.id.radioLight),
                root.findViewById(R.id.radioDark),
                root.findViewById(R.id.radioSystem),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.btnApply));
    }
}
