/*
 * Shows AudioItem entries from videoList as queue rows. Each row gets album art loaded by Glide,
 * the title and the artist. It also gets a click listener that reports the row's position through
 * onVideoClick.
 */
package ui

import android.content.ContentUris
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemQueueBinding
import app.cloud.AudioItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.filemanager.managefile.fileexplorer.fileextractor.R

class VideoQueueAdapter(val onVideoClick: (Int) -> Unit) :
    RecyclerView.Adapter<VideoQueueAdapter.QueueViewHolder>() {

    /**
     * Callers fill this list directly. getItemCount and onBindViewHolder both read it, so it must
     * not shrink between a count and a bind.
     */
    val videoList = arrayListOf<AudioItem>()

    class QueueViewHolder(val binding: ItemQueueBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        return QueueViewHolder(
            ItemQueueBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        val musicItem = videoList[position]
        holder.binding.apply {
            val artUri = Uri.parse("content://media/external/audio/albumart")
            val uri = ContentUris.withAppendedId(artUri, musicItem.albumId)
            // The album-art URI is the cache key, so changed art reloads.
            Glide.with(root.context)
                .load(uri)
                .placeholder(R.drawable.default_audio_image)
                .signature(ObjectKey(uri))
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(videoImg)
            videoName.text = musicItem.title
            folderName.text = musicItem.artist
        }

        // Each bind sets a new listener that holds this bound position, not the holder's current
        // adapter position.
        holder.binding.root.setOnClickListener(ItemClickListener(this, position))
    }

    override fun getItemCount() = videoList.size
}
