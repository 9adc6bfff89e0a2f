package com.melvalio.example.presentation.media.detail;

import androidx.lifecycle.Observer;

import kk.l_2;

import lk.f_2;
import lk.j_2;

import videodetail.VideosChangedCallback;

import yj.a_2;

/**
 * Adapts VideosChangedCallback to a LiveData observer. Every value is passed on unchanged.
 */
public final class DetailVideoObserver implements Observer, f_2 {
    public final l_2 function;

    public DetailVideoObserver(VideosChangedCallback callback) {
        this.function = callback;
    }

    public void onChanged(Object value) {
        this.function.invoke(value);
    }

    public final a_2 getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same callback
     * count as equal. A null callback would make hashCode throw.
     */
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof Observer && other instanceof f_2) {
            result = j_2.a(this.getFunctionDelegate(), ((f_2) other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
