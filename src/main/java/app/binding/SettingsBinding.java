/*
 * Holds the settings screen's rows and value texts, plus nested bindings for an included bottom
 * bar and a native ad slot. inflate builds fragment_settings without attaching it, adds it to the
 * parent when asked, and looks up each child by id. It binds the two included layouts from their
 * container views before calling the private constructor. Nothing checks the lookups for null, so
 * the layout must hold every id and its root must be a LinearLayout.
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
import com.google.android.material.textview.MaterialTextView;

/** Binding for fragment_settings: the back button, one row a setting and the native ad at the bottom. */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final MaterialTextView rowLanguage;
    @NonNull
    public final MaterialTextView txtLanguageValue;
    @NonNull
    public final MaterialTextView rowTheme;
    @NonNull
    public final MaterialTextView txtThemeValue;
    @NonNull
    public final MaterialTextView rowFileList;
    @NonNull
    public final MaterialTextView rowSafeFolder;
    @NonNull
    public final MaterialTextView rowStorageAnalyser;
    @NonNull
    public final MaterialTextView rowShare;
    @NonNull
    public final MaterialTextView rowFeedback;
    @NonNull
    public final MaterialTextView rowPrivacy;
    @NonNull
    public final MaterialTextView rowExport;
    @NonNull
    public final MaterialTextView rowRate;
    /**
     * Built in inflate by binding the view with id bottomBar.
     */
    @NonNull
    public final IncludeBottomBarBinding bottomBar;
    /**
     * Built in inflate by binding the view with id tabBar; its type is NativeAdLayoutBinding.
     */
    @NonNull
    public final NativeAdLayoutBinding tabBar;

    /**
     * Takes sixteen arguments and stores each under the field of the same name. Twelve of them are
     * MaterialTextViews, so their order must match the call in inflate exactly, because a swap
     * would compile.
     */
    private SettingsBinding(LinearLayout rootView, AppCompatImageView btnBack, MaterialTextView rowLanguage, MaterialTextView txtLanguageValue, MaterialTextView rowTheme, MaterialTextView txtThemeValue, MaterialTextView rowFileList, MaterialTextView rowSafeFolder, MaterialTextView rowStorageAnalyser, MaterialTextView rowShare, MaterialTextView rowFeedback, MaterialTextView rowPrivacy, MaterialTextView rowExport, MaterialTextView rowRate, IncludeBottomBarBinding bottomBar, NativeAdLayoutBinding tabBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rowLanguage = rowLanguage;
        this.txtLanguageValue = txtLanguageValue;
        this.rowTheme = rowTheme;
        this.txtThemeValue = txtThemeValue;
        this.rowFileList = rowFileList;
        this.rowSafeFolder = rowSafeFolder;
        this.rowStorageAnalyser = rowStorageAnalyser;
        this.rowShare = rowShare;
        this.rowFeedback = rowFeedback;
        this.rowPrivacy = rowPrivacy;
        this.rowExport = rowExport;
        this.rowRate = rowRate;
        this.bottomBar = bottomBar;
        this.tabBar = tabBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the screen's root while the parent's layout params
        // still apply; attaching happens below only on request.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The two nested bind calls run while the arguments are evaluated, before the constructor,
        // and take whatever findViewById returns for bottomBar and tabBar. The remaining ids
        // follow the constructor's order.
        return new SettingsBinding((LinearLayout) root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.rowLanguage),
                root.findViewById(R.id.txtLanguageValue),
                root.findViewById(R.id.rowTheme),
                root.findViewById(R.id.txtThemeValue),
                root.findViewById(R.id.rowFileList),
                root.findViewById(R.id.rowSafeFolder),
                root.findViewById(R.id.rowStorageAnalyser),
                root.findViewById(R.id.rowShare),
                root.findViewById(R.id.rowFeedback),
                root.findViewById(R.id.rowPrivacy),
                root.findViewById(R.id.rowExport),
                root.findViewById(R.id.rowRate),
                IncludeBottomBarBinding.bind(root.findViewById(R.id.bottomBar)),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.tabBar)));
    }
}
