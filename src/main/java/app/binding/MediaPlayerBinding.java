/*
 * Binds a video player screen. It has a player view, a loading overlay, an error panel with title
 * and subtitle, a buffering indicator, gesture overlays for volume and brightness, and a zoom
 * label. inflate builds the layout and hands the root to bind. bind looks up fourteen child ids in
 * a fixed order, stops at the first missing one with a NullPointerException, and casts each found
 * view to the matching constructor parameter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import com.google.android.material.textview.MaterialTextView;

public final class MediaPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The loading, error and buffering groups are separate containers, so each can be shown or
     * hidden on its own.
     */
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
     * The volume and brightness overlays are separate LinearLayouts, one per gesture.
     */
    @NonNull
    public final LinearLayout volumeGestureLayout;

    @NonNull
    public final LinearLayout brightnessGestureLayout;

    @NonNull
    public final LinearLayout zoomIndicator;

    @NonNull
    public final TextView zoomText;

    public MediaPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout loadingContainer, @NonNull ProgressBar progressBar,
            @NonNull TextView loadingText, @NonNull LinearLayout errorContainer,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
            @NonNull PlayerView playerView, @NonNull LinearLayout bufferContainer,
            @NonNull ProgressBar bufferProgress, @NonNull TextView bufferText,
            @NonNull LinearLayout volumeGestureLayout, @NonNull LinearLayout brightnessGestureLayout,
            @NonNull LinearLayout zoomIndicator, @NonNull TextView zoomText) {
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
        this.volumeGestureLayout = volumeGestureLayout;
        this.brightnessGestureLayout = brightnessGestureLayout;
        this.zoomIndicator = zoomIndicator;
        this.zoomText = zoomText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached by inflate itself; the attach step below adds it when asked.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all lookups, so an inflated root and a root found elsewhere are checked the
        // same way.
        return bind(root);
    }

    @NonNull
    public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Takes a root that already exists and checks that all required children are present.
     */
    @NonNull
    public static MediaPlayerBinding bind(@NonNull View rootView) {
        // The order is load-bearing. Index i here is index i in views, and views[i] is cast to the
        // type of the constructor's (i+1)th argument. Inserting an id in the middle shifts every
        // later cast.
        int[] ids = {R.id.loadingContainer, R.id.progressBar, R.id.loadingText, R.id.errorContainer,
            R.id.titleText, R.id.subtitleText, R.id.playerView, R.id.bufferContainer,
            R.id.bufferProgress, R.id.bufferText, R.id.volumeGestureLayout,
            R.id.brightnessGestureLayout, R.id.zoomIndicator, R.id.zoomText};
        View[] views = new View[ids.length];
        // The loop stops at the first null. For example, if bufferText (index 9) is missing,
        // indexes 0 to 8 were found and the ids after it are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message names the missing id by its full resource name.
                throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView must be a FrameLayout, and each view must have the type its index implies, or a
        // ClassCastException is thrown here.
        return new MediaPlayerBinding((FrameLayout) rootView, (LinearLayout) views[0],
            (ProgressBar) views[1], (TextView) views[2], (LinearLayout) views[3],
            (MaterialTextView) views[4], (MaterialTextView) views[5], (PlayerView) views[6],
            (LinearLayout) views[7], (ProgressBar) views[8], (TextView) views[9],
            (LinearLayout) views[10], (LinearLayout) views[11], (LinearLayout) views[12],
            (TextView) views[13]);
    }
}
