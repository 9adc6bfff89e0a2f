package app.audio

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory

/** The players' renderers: media3's defaults, with extension renderers and decoder fallback as set. */
class NextRenderersFactory(context: Context) : DefaultRenderersFactory(context)
