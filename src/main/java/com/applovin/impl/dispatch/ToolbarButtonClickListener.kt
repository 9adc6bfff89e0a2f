package com.applovin.impl.dispatch

import android.view.View
import com.melvalio.example.presentation.search.SearchFragment

/**
 * Kinds of com.applovin.impl.a.a.b.a.e_2: 3 is the media player's favourite button, which does
 * nothing there either; 4 the search toolbar's back arrow, which leaves the search screen.
 */
class ToolbarButtonClickListener(private val fragment: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 4) (fragment as SearchFragment).navigateUp()
    }
}
