/*
 * Binds fragment_splash's root, its app name text and the container that ads are placed in.
 * inflate always inflates detached, adds the root to parent itself when asked, then bind wraps the
 * root and finds the two children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** Binding for fragment_splash: the app name and the ad container. */
public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView appNameText;

    @NonNull
    public final FrameLayout containAds;

    private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameText,
            @NonNull FrameLayout containAds) {
        this.rootView = rootView;
        this.appNameText = appNameText;
        this.containAds = containAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps root as the layout's own root, whereas inflating with attach
        // set returns the parent instead; parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            // Adding here gives the same attached result as inflating with attach set, while root
            // stays the layout's root for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View root) {
        // bind works on any already inflated root; a root that is not a ConstraintLayout makes the
        // cast throw, and findViewById searches the root and its descendants.
        return new FragmentSplashBinding((ConstraintLayout) root,
                root.findViewById(R.id.appNameText), root.findViewById(R.id.containAds));
    }
}
