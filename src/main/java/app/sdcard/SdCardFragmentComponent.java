package app.sdcard;

/** The fragment component's side for SdCardFragment: it has nothing to inject. */
public interface SdCardFragmentComponent {
    void injectSdCardFragment();
}
