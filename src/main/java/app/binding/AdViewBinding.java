/*
 * Holds typed references to the views of a native ad layout whose root is a NativeAdView, so
 * callers can fill the icon, headline, body and call-to-action without repeated lookups. The
 * static bind method looks up each child by ID on the given root and passes them to the
 * constructor, which stores them in final fields. getRoot returns that same root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.filemanager.managefile.fileexplorer.fileextractor.R;

/**
 * Binding whose root is a NativeAdView (layout_native_exit: the exit sheet's ad and its exit
 * button).
 */
public final class AdViewBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MaterialButton adCallToAction;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final MaterialButton exitButton;

    /**
     * Parameter names differ from field names: adAppName fills adHeadline, btnAdAction fills
     * adCallToAction, txtAdDescription fills adBody and btnAdMore fills exitButton.
     */
    public AdViewBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon, @NonNull TextView adAppName, @NonNull MaterialButton btnAdAction, @NonNull TextView txtAdDescription, @NonNull MaterialButton btnAdMore, @NonNull NativeAdView adView) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adHeadline = adAppName;
        this.adCallToAction = btnAdAction;
        this.adBody = txtAdDescription;
        this.exitButton = btnAdMore;
    }

    /**
     * The root is cast to NativeAdView, so passing any other view type throws ClassCastException.
     * Each child comes from plain findViewById and is stored exactly as returned.
     */
    @NonNull
    public static AdViewBinding bind(@NonNull View root) {
        return new AdViewBinding((NativeAdView) root, root.findViewById(R.id.adAppIcon),
                root.findViewById(R.id.adHeadline), root.findViewById(R.id.adCallToAction),
                root.findViewById(R.id.adBody), root.findViewById(R.id.exitButton), (NativeAdView) root);
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
