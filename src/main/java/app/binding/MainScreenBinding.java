/*
 * Gathers the main screen into one object: a ConstraintLayout root with two RecyclerViews, a
 * SwipeRefreshLayout, two FrameLayout containers, a selection toolbar and four nested bindings for
 * sub-layouts. Nothing is looked up here. The caller builds each nested binding and view first and
 * passes them to the constructor. getRoot returns only the outer root, so each nested layout is
 * reached through its own binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemActionsBinding actionLayout;

  @NonNull
  public final MoreMenuBinding appbarLayout;

  @NonNull
  public final FrameLayout detailsContainer;

  @NonNull
  public final CopyMoveBinding navBar;

  @NonNull
  public final FrameLayout recentsFolderContainer;

  @NonNull
  public final RecyclerView recyclerViewData;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final SwipeRefreshLayout swipeDataRefresh;

  @NonNull
  public final SelectionCreateBinding tabBarLayout;

  @NonNull
  public final MaterialToolbar toolbarSelection;

  /**
   * Constructor parameters come in a different order from the fields, with detailsContainer second
   * and recentsFolderContainer ninth. The two RecyclerViews and the two FrameLayouts share types,
   * so mixing up either pair still compiles and binds the wrong view.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailsContainer, @NonNull ItemActionsBinding actionLayout,
      @NonNull MoreMenuBinding appbarLayout, @NonNull CopyMoveBinding navBar,
      @NonNull SelectionCreateBinding tabBarLayout, @NonNull RecyclerView recyclerViewData,
      @NonNull MaterialToolbar toolbarSelection, @NonNull FrameLayout recentsFolderContainer,
      @NonNull RecyclerView recyclerViewList, @NonNull SwipeRefreshLayout swipeDataRefresh) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appbarLayout = appbarLayout;
    this.detailsContainer = detailsContainer;
    this.navBar = navBar;
    this.recentsFolderContainer = recentsFolderContainer;
    this.recyclerViewData = recyclerViewData;
    this.recyclerViewList = recyclerViewList;
    this.swipeDataRefresh = swipeDataRefresh;
    this.tabBarLayout = tabBarLayout;
    this.toolbarSelection = toolbarSelection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
