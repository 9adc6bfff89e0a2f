package app.widget

import android.widget.SeekBar

/** A seek bar listener base for the players' seek bars. */
abstract class SeekBarChangeAdapter : SeekBar.OnSeekBarChangeListener
