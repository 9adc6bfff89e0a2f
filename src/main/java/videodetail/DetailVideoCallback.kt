package videodetail

import com.melvalio.example.presentation.media.detail.DetailVideoFragment

/** The system back on the detail screen: back to the videos screen. */
class DetailVideoCallback(private val fragment: DetailVideoFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
