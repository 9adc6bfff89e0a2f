package app.activity

import android.view.View

/** makeGone in call form, makeGone(view), as many callers write it. */
fun makeGone(view: View) = view.makeGone()

/** makeVisible in call form, makeVisible(view). */
fun makeVisible(view: View) = view.makeVisible()
