/*
 * Wraps the premium screen's views so callers reach the back image, the product and price texts,
 * and the buy and details buttons as fields. inflate creates fragment_premium without attaching
 * it, adds it to the parent when asked, and passes the unchecked findViewById results to the
 * private constructor. The root must be a LinearLayout and every id must be present for the
 * @NonNull fields to hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding for fragment_premium: back, the product and its price, buy and details. */
public final class PremiumBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final MaterialTextView tvProduct;

    @NonNull
    public final MaterialTextView tvPrice;

    @NonNull
    public final MaterialButton btnBuy;

    @NonNull
    public final MaterialButton btnDetails;

    private PremiumBinding(LinearLayout rootView, AppCompatImageView btnBack,
            MaterialTextView tvProduct, MaterialTextView tvPrice, MaterialButton btnBuy,
            MaterialButton btnDetails) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvProduct = tvProduct;
        this.tvPrice = tvPrice;
        this.btnBuy = btnBuy;
        this.btnDetails = btnDetails;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached, so that the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // tvProduct and tvPrice share a type, as do btnBuy and btnDetails, so their order here
        // must match the constructor's; a swap would compile unnoticed.
        return new PremiumBinding((LinearLayout) root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.tvProduct),
                root.findViewById(R.id.tvPrice),
                root.findViewById(R.id.btnBuy),
                root.findViewById(R.id.btnDetails));
    }
}
