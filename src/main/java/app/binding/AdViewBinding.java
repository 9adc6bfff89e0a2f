package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding whose root is a NativeAdView. Only rootView is stored as a field, so reach other views
 * through getRoot().
 */
public final class AdViewBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    public AdViewBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon, @NonNull TextView adAppName, @NonNull MaterialButton btnAdAction, @NonNull TextView txtAdDescription, @NonNull MaterialButton btnAdMore, @NonNull NativeAdView adView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
