/*
 * Binds an included native ad block: a LinearLayout root holding a NativeAdView, a FrameLayout
 * container, and the icon, title, description and call-to-action views an ad is rendered into.
 * bind walks ten child IDs in a fixed order and builds the binding only when all are present. Four
 * of them, adView, cardAppIcon, divider and txtAd, must exist but are not kept in fields.
 * FolderListBinding.inflate calls bind on its llNativeAd child, so a missing ID here fails that
 * inflation too.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class NativeAdBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final MaterialButton btnCallAction;
    /**
     * The NativeAdView is a child found by ID, not the root; the root stays a LinearLayout.
     */
    @NonNull
    public final NativeAdView nativeRoot;
    @NonNull
    public final TextView txtAdDescription;
    @NonNull
    public final TextView txtAdTitle;

    public NativeAdBinding2(@NonNull LinearLayout rootView, @NonNull ImageView adAppIcon, @NonNull FrameLayout adViewContainer, @NonNull MaterialButton btnCallAction, @NonNull NativeAdView nativeRoot, @NonNull TextView txtAdDescription, @NonNull TextView txtAdTitle) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adViewContainer = adViewContainer;
        this.btnCallAction = btnCallAction;
        this.nativeRoot = nativeRoot;
        this.txtAdDescription = txtAdDescription;
        this.txtAdTitle = txtAdTitle;
    }

    @Override
    @NonNull
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup result is cast, so a view with the right ID but a different class throws
     * ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static NativeAdBinding2 bind(@NonNull View view) {
        // i follows the ID being searched and is set before every one of the ten lookups, so the
        // error names exactly the view that is missing.
        int i = R.id.adAppIcon;
        ImageView adAppIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.adAppIcon);
        if (adAppIcon != null) {
            i = R.id.adView;
            // adView, like cardAppIcon, divider and txtAd below, is checked only for presence. A
            // null result ends the build, but a found view is not passed to the constructor.
            ConstraintLayout adView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.adView);
            if (adView != null) {
                i = R.id.adViewContainer;
                FrameLayout adViewContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.adViewContainer);
                if (adViewContainer != null) {
                    i = R.id.btnCallAction;
                    MaterialButton btnCallAction = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnCallAction);
                    if (btnCallAction != null) {
                        i = R.id.cardAppIcon;
                        CardView cardAppIcon = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardAppIcon);
                        if (cardAppIcon != null) {
                            i = R.id.divider;
                            MaterialDivider divider = (MaterialDivider) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider);
                            if (divider != null) {
                                i = R.id.nativeRoot;
                                NativeAdView nativeRoot = (NativeAdView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nativeRoot);
                                if (nativeRoot != null) {
                                    i = R.id.txtAd;
                                    MaterialTextView txtAd = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtAd);
                                    if (txtAd != null) {
                                        i = R.id.txtAdDescription;
                                        TextView txtAdDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtAdDescription);
                                        if (txtAdDescription != null) {
                                            i = R.id.txtAdTitle;
                                            TextView txtAdTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtAdTitle);
                                            if (txtAdTitle != null) {
                                                // The root is cast to LinearLayout. The six kept
                                                // children are passed in lookup order, minus the
                                                // presence-only views.
                                                return new NativeAdBinding2((LinearLayout) view, adAppIcon, adViewContainer, btnCallAction, nativeRoot, txtAdDescription, txtAdTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, if divider is missing, i holds R.id.divider
        // and the message carries its resource name, while nativeRoot and the later IDs are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
