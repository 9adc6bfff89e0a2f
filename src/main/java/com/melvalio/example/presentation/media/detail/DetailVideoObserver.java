/*
 * Adapts a VideosChangedCallback to a LiveData Observer by passing each changed value straight to
 * the callback's invoke.
 */
package com.melvalio.example.presentation.media.detail;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import videodetail.VideosChangedCallback;

import kotlin.Function;

public final class DetailVideoObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public DetailVideoObserver(VideosChangedCallback callback) {
        this.function = callback;
    }

    public void onChanged(Object value) {
        this.function.invoke(value);
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality follows the wrapped function, so two wrappers around the same callback are equal;
     * the other object must be both an Observer and a FunctionAdapter.
     */
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Hashes the delegate, consistent with equals.
     */
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
