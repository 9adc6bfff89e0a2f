/*
 * Binds an already inflated native_ad_layout: a FrameLayout root holding a NativeAdView plus the
 * icon, title, description and action button views. bind does every lookup and passes the results
 * to the private constructor. No absent ID is checked, so a missing view arrives as null in its
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/** Binding for native_ad_layout: a native ad row (icon, title, description, action), hidden until an ad is bound. */
public final class NativeAdLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adTitle;

    @NonNull
    public final TextView txtAdDescription;

    @NonNull
    public final MaterialButton callActionButton;

    private NativeAdLayoutBinding(FrameLayout rootView, NativeAdView nativeAdView, ImageView adAppIcon,
            TextView adTitle, TextView txtAdDescription, MaterialButton callActionButton) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.adAppIcon = adAppIcon;
        this.adTitle = adTitle;
        this.txtAdDescription = txtAdDescription;
        this.callActionButton = callActionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdLayoutBinding bind(@NonNull View root) {
        // The constructor's parameter types set each findViewById's inferred type, so a view of
        // another type throws ClassCastException at the call. The searches start at the root and
        // reach views nested inside nativeAdView.
        return new NativeAdLayoutBinding((FrameLayout) root,
                root.findViewById(R.id.nativeAdView),
                root.findViewById(R.id.adAppIcon),
                root.findViewById(R.id.adTitle),
                root.findViewById(R.id.txtAdDescription),
                root.findViewById(R.id.callActionButton));
    }
}
