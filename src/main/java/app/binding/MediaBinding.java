/*
 * Binds fragment_media. bind looks up and checks the toolbar, the tabs, the view pager and the
 * empty-state layout, then calls the constructor. The constructor also finds the selection bar and
 * its menu by ID and wraps each in its own binding. So every instance, from bind or built
 * directly, carries a MediaSelectionBarBinding and a SelectionMenuBinding over views in the same
 * tree. The inflate overloads all end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.filemanager.managefile.fileexplorer.fileextractor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.views.MyViewPager;

/** Binding for fragment_media. */
public final class MediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Checked like the other three required views, so bind throws if the layout lacks it.
   */
  @NonNull
  public final LinearLayout noFileLayout;

  /** The selection bar (media_selection_bar), shown while videos are selected. */
  @NonNull
  public final View videoMenuLayout;

  @NonNull
  public final MediaSelectionBarBinding selectionBar;

  /** The selection's more menu (selection_menu_layout), gone until opened. */
  @NonNull
  public final SelectionMenuBinding selectionMenuLayout;

  public MediaBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TabLayout tabLayout, @NonNull MyViewPager viewPager, @NonNull LinearLayout noFileLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.noFileLayout = noFileLayout;
    // Must be assigned before the next line, which binds the bar from this field. These nested
    // lookups sit outside bind's labeled checks, so their IDs never appear in its missing-view
    // message.
    this.videoMenuLayout = rootView.findViewById(R.id.videoMenuLayout);
    this.selectionBar = MediaSelectionBarBinding.bind(videoMenuLayout);
    this.selectionMenuLayout = SelectionMenuBinding.bind(rootView.findViewById(R.id.selectionMenuLayout));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the fragment's root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static MediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Unlike the three lookups below, this one uses findViewById, which also tests rootView
      // itself. A missing toolbar still breaks out with id set to R.id.toolbar.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.noFileLayout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout. A root of another type fails with ClassCastException
      // before the constructor runs its nested lookups.
      return new MediaBinding((ConstraintLayout) rootView, toolbar, tabLayout, viewPager, noFileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first view found missing, checked in the order toolbar, tabLayout, viewPager,
    // noFileLayout. For example, with no tabLayout, the pager and the empty-state layout are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
