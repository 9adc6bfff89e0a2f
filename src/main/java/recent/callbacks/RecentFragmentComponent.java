package recent.callbacks;

/** The fragment component's side for RecentFragment: it has nothing to inject. */
public interface RecentFragmentComponent {
    void injectRecentFragment();
}
