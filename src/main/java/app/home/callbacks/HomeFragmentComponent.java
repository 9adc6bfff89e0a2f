package app.home.callbacks;

/** The fragment component's side for HomeFragment: it has nothing to inject. */
public interface HomeFragmentComponent {
    void inject();
}
