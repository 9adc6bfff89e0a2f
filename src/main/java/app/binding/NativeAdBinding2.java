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

/**
 * Binding for a native ad card. It keeps seven views as fields, but bind() requires ten ids to be
 * present.
 */
public final class NativeAdBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final MaterialButton btnCallAction;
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
     * Ids are checked in a fixed order: adAppIcon, adView, adViewContainer, btnCallAction,
     * cardAppIcon, divider, nativeRoot, txtAd, txtAdDescription, txtAdTitle. A null at any step
     * stops the chain and throws for that id. Reordering the checks changes which id the message
     * names when several are missing.
     */
    @NonNull
    public static NativeAdBinding2 bind(@NonNull View view) {
        int i = R.ViewId.adAppIcon;
        ImageView adAppIcon = (ImageView) com.bumptech.glide.manager.h_2.b(R.ViewId.adAppIcon, view);
        if (adAppIcon != null) {
            // adView, cardAppIcon, divider and txtAd are checked and cast but have no field. A
            // missing one still fails the bind, and one of the wrong type throws
            // ClassCastException.
            i = R.ViewId.adView;
            ConstraintLayout adView = (ConstraintLayout) com.bumptech.glide.manager.h_2.b(R.ViewId.adView, view);
            if (adView != null) {
                i = R.ViewId.adViewContainer;
                FrameLayout adViewContainer = (FrameLayout) com.bumptech.glide.manager.h_2.b(R.ViewId.adViewContainer, view);
                if (adViewContainer != null) {
                    i = R.ViewId.btnCallAction;
                    MaterialButton btnCallAction = (MaterialButton) com.bumptech.glide.manager.h_2.b(R.ViewId.btnCallAction, view);
                    if (btnCallAction != null) {
                        i = R.ViewId.cardAppIcon;
                        CardView cardAppIcon = (CardView) com.bumptech.glide.manager.h_2.b(R.ViewId.cardAppIcon, view);
                        if (cardAppIcon != null) {
                            i = R.ViewId.divider;
                            MaterialDivider divider = (MaterialDivider) com.bumptech.glide.manager.h_2.b(R.ViewId.divider, view);
                            if (divider != null) {
                                i = R.ViewId.nativeRoot;
                                NativeAdView nativeRoot = (NativeAdView) com.bumptech.glide.manager.h_2.b(R.ViewId.nativeRoot, view);
                                if (nativeRoot != null) {
                                    i = R.ViewId.txtAd;
                                    MaterialTextView txtAd = (MaterialTextView) com.bumptech.glide.manager.h_2.b(R.ViewId.txtAd, view);
                                    if (txtAd != null) {
                                        i = R.ViewId.txtAdDescription;
                                        TextView txtAdDescription = (TextView) com.bumptech.glide.manager.h_2.b(R.ViewId.txtAdDescription, view);
                                        if (txtAdDescription != null) {
                                            i = R.ViewId.txtAdTitle;
                                            TextView txtAdTitle = (TextView) com.bumptech.glide.manager.h_2.b(R.ViewId.txtAdTitle, view);
                                            if (txtAdTitle != null) {
                                                // The outer view must be a LinearLayout. nativeRoot
                                                // is a separate field, not the view returned by
                                                // getRoot().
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
        // Reached only after a null lookup. i holds the id assigned just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
