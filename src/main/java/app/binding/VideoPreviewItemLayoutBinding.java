package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

/** One page of the video preview: the video's frame and the play button over it. */
public final class VideoPreviewItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgVideoPreview;

  @NonNull
  public final ImageView imgVideoPlay;

  public VideoPreviewItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgVideoPreview, @NonNull ImageView imgVideoPlay) {
    this.rootView = rootView;
    this.imgVideoPreview = imgVideoPreview;
    this.imgVideoPlay = imgVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_preview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewItemLayoutBinding bind(@NonNull View rootView) {
    ImageView preview = ViewBindings.findChildViewById(rootView, R.id.imgVideoPreview);
    ImageView play = ViewBindings.findChildViewById(rootView, R.id.imgVideoPlay);
    if (preview == null || play == null) {
      throw new NullPointerException("Missing required view in video_preview_item_layout");
    }
    return new VideoPreviewItemLayoutBinding((FrameLayout) rootView, preview, play);
  }
}
