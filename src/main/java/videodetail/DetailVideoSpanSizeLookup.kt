package videodetail

import androidx.recyclerview.widget.GridLayoutManager
import com.melvalio.example.presentation.media.detail.DetailVideoFragment

/** Every video of the detail list takes one cell of the grid (the list has no headers). */
class DetailVideoSpanSizeLookup(private val fragment: DetailVideoFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
