/*
 * Adapts an AudiosByDateHandler into an observer: each value passed to onChanged is forwarded to
 * the callback's invoke. Equality and hash code follow the wrapped callback, so two wrappers
 * around one callback compare equal.
 */
package com.melvalio.example.presentation.audios.detail;

import androidx.lifecycle.w_2;

import audiodetail.AudiosByDateHandler;

import kk.l_2;

import lk.f_2;
import lk.j_2;

import yj.a_2;

public final class LiveDataObserver implements w_2, f_2 {
    public final l_2 callback;

    public LiveDataObserver(AudiosByDateHandler callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns false unless the other object implements both interfaces.
        return other instanceof w_2 && other instanceof f_2 ? j_2.a(this.getFunctionDelegate(), ((f_2) other).getFunctionDelegate()) : false;
    }

    @Override
    public final a_2<?> getFunctionDelegate() {
        return (a_2) this.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }
}
