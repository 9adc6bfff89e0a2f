package com.simplemobiletools.commons.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stands in for Simple-Commons' grid layout manager (the library is not on Maven Central): a
 * vertical GridLayoutManager with the given number of columns.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
