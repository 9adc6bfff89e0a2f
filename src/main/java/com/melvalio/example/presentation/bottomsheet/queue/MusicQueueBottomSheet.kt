package com.melvalio.example.presentation.bottomsheet.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.AudioItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.SheetDismissLambda
import ui.VideoQueueAdapter

/** The music queue: one row a song; a tap hands its position to onItemClick and closes the sheet. */
class MusicQueueBottomSheet : BottomSheetDialogFragment() {

    val adapter = VideoQueueAdapter(SheetDismissLambda(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter.videoList.clear()
        adapter.videoList.addAll(queue)
        return RecyclerView(inflater.context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MusicQueueBottomSheet.adapter
        }
    }

    companion object {
        /** Called with the tapped row's position; shared by every instance. */
        var onItemClick: ((Int) -> Unit)? = null

        /** The songs the open sheet lists. */
        var queue: List<AudioItem> = emptyList()

        fun newInstance(songs: List<AudioItem>): MusicQueueBottomSheet {
            queue = ArrayList(songs)
            return MusicQueueBottomSheet()
        }
    }
}
