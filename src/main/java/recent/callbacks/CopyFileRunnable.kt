package recent.callbacks

import androidx.fragment.app.Fragment
import app.cloud.DocumentItem
import app.cloud.RecentItem
import app.model.FileItem2
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import java.io.File

class CopyFileRunnable(val fragment: Fragment, val value: Double, val payload: Any?, val type: Int) : Runnable {
    override fun run() {
        // type picks both the fragment and the payload class: 0 is RecentFragment with RecentItem,
        // 1 is SdCardFragment with FileItem2, anything else is DalriRelFragment with DocumentItem. A
        // mismatch throws ClassCastException.
        when(type){
            0->{
                val image= payload as RecentItem
                (fragment as RecentFragment).copyFileDialog?.updateProgress(
                    Pair(value, File(image.path!!).length())
                )
            }
            1->{
                val image= payload as FileItem2
               (fragment as SdCardFragment).copyFileDialog?.updateProgress(
                    Pair(value, File(image.path).length())
                )
            }
            else->{
                val image= payload as DocumentItem
               (fragment as DalriRelFragment).copyFileDialog?.updateProgress(
                    Pair(value, File(image.path!!).length())
                )
            }
        }

    }
}
