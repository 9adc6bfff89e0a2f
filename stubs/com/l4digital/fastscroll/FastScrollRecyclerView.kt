/* Stand-in for L4Digital's FastScroll (its AAR is not served by the registry here): see README. */
package com.l4digital.fastscroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Stands in for L4Digital's FastScrollRecyclerView: the RecyclerView its callers set up with a
 * layout manager and an adapter (they use nothing of the fast scroller itself).
 */
open class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
