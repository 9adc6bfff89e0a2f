package home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import com.melvalio.example.presentation.search.SearchFragment
import java.util.Locale

/**
 * The search box's microphone (kind 1): asks the speech recognizer for the words to search; its
 * answer comes back through the fragment's resultLauncher. Nothing happens without a recognizer.
 */
class FilterCollapseClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        try {
            fragment.resultLauncher?.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
