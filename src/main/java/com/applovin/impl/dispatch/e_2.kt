package com.applovin.impl.dispatch

import android.view.View
import com.melvalio.example.presentation.search.SearchFragment

/** The search toolbar's back arrow (kind 4 of com.applovin.impl.a.a.b.a.e_2): leaves the search screen. */
class e_2(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigateUp()
    }
}
