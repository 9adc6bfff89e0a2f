package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The root here is a FrameLayout, so casting getRoot to ConstraintLayout fails for this binding.
 */
public final class MediaPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final LinearLayout bufferContainer;

    @NonNull
    public final ProgressBar bufferProgress;

    @NonNull
    public final TextView bufferText;

    /**
     * Three LinearLayouts, two ProgressBars, two TextViews and two MaterialTextViews are passed by
     * position; the compiler cannot catch a swap within each type, so keep call sites in this
     * exact order.
     */
    public MediaPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout loadingContainer, @NonNull ProgressBar progressBar,
            @NonNull TextView loadingText, @NonNull LinearLayout errorContainer,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
            @NonNull PlayerView playerView, @NonNull LinearLayout bufferContainer,
            @NonNull ProgressBar bufferProgress, @NonNull TextView bufferText) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
        this.errorContainer = errorContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.playerView = playerView;
        this.bufferContainer = bufferContainer;
        this.bufferProgress = bufferProgress;
        this.bufferText = bufferText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
