/*
 * Lets one volume value drive the music stream first and, when a LoudnessEnhancer is attached,
 * extra gain past the stream maximum. Writing volume clamps it and then either sets the stream
 * volume or turns on the enhancer. The stream maximum is read fresh on every use.
 */
package app.audio

import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import androidx.core.math.MathUtils

class VolumeController(val audioManager: AudioManager) {
    var audioEnhancer: LoudnessEnhancer? = null
    /**
     * The initializer does not run the setter, so the start value is not clamped and nothing is
     * applied to the stream or the enhancer.
     */
    var volume: Float = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        set(value) {
            val maxVolume2 = maxVolume
            val audioEnhancer2 = audioEnhancer
            // With an enhancer attached the range doubles beyond the stream maximum
            field = MathUtils.clamp(
                value,
                0f,
                (maxVolume2 * (if (audioEnhancer2 == null) 1 else 2)).toFloat()
            )
            // The stream index is the clamped value cut down by toInt, for example 7.9 becomes 7.
            // The volume panel shows only when a wired headset is reported.
            if (field <= maxVolume) {
                audioEnhancer?.setEnabled(false)
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    field.toInt(),
                    if (audioManager.isWiredHeadsetOn) AudioManager.FLAG_SHOW_UI else 0
                )
            } else {
                // Above the stream maximum the loudness enhancer supplies the extra gain
                try {
                    audioEnhancer?.setEnabled(true)
                    // The scale 2000 / maxVolume uses integer division. With a maximum of 15 it is
                    // 133, so a value of 22.5 asks for 997 and the top value of 30 asks for 1995.
                    audioEnhancer?.setTargetGain(((field - maxVolume) * (2000 / maxVolume)).toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

}
