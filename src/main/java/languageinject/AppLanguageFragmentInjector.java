package languageinject;

/** The fragment component's side for AppLanguageFragment: it has nothing to inject. */
public interface AppLanguageFragmentInjector {
    void injectAppLanguageFragment();
}
