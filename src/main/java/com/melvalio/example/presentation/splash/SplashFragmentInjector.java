package com.melvalio.example.presentation.splash;

/** The fragment component's side for SplashFragment: it has nothing to inject. */
public interface SplashFragmentInjector {
    void injectSplashFragment();
}
