/*
 * Receives documents grouped under string keys and rebuilds the adapter's contents from them. A
 * non-empty map hides the loading views and marks each file's isFavorite flag from the current
 * selection. It then refills both adapter lists with a header per key followed by that key's
 * files, and copies the map into fragment.images. An empty map shows the container and hides the
 * progress view, and leaves the adapter and fragment.images unchanged.
 */
package app.filelist2

import android.util.Log
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.RecyclerCardLoadingBinding
import app.cloud.DocumentItem as DocumentFile
import com.melvalio.example.presentation.dalrirel.allfolder.AllDalriRelFolderFragment
import ui.adapter.DocumentItem
import ui.adapter.HeaderItem

class ImagesLoadedHandler(private val fragment: AllDalriRelFolderFragment) :
    (Map<String, List<DocumentFile>>) -> Unit {
    override fun invoke(map: Map<String, List<DocumentFile>>) {
        Log.d(
            "data_track",
            "bindListeners: all zip apk folder fragment images ${map.size}"
        )
        when (map.isNotEmpty()) {

            true -> {

                // It is cleared here and refilled with putAll at the end, so images ends up
                // holding exactly the entries of this map.
                fragment.images.clear()

                (fragment.binding as? RecyclerCardLoadingBinding)?.progress?.makeGone()
                (fragment.binding as? RecyclerCardLoadingBinding)?.container?.makeGone()

                map.map {

                    it.value.apply {

                        // isFavorite serves as the per-file selected flag: a file whose path is in
                        // selectedPaths is marked and every other file is unmarked, so a selection
                        // carries across a reload.
                        this.forEach { item ->

                            when (fragment.selectionState()
                                .selectedPaths.any { it == item.path }) {

                                true -> {
                                    item.isFavorite = true
                                }

                                else -> {
                                    item.isFavorite = false
                                }
                            }
                        }
                    }
                }.run {

                    Log.d(
                        "data_track",
                        "all zip apk folder fragment called notify data set chnages "
                    )

                    fragment.adapter?.let { adapter ->
                        adapter.items.clear()
                        adapter.filterList.clear()


                        // Map iteration order sets the row order. For {"A": [f1, f2], "B": [f3]},
                        // both lists become Header A, f1, f2, Header B, f3, which is five rows.
                        map.forEach {

                            val key = it.key
                            val list = it.value


                            Log.d(
                                "data_track",
                                "setData: zipapkadapter key $key value ${list.size}  folder ${list[0].folder} "
                            )



                            adapter.items.add(HeaderItem(key))
                            adapter.filterList.add(HeaderItem(key))

                            // items and filterList get separate DocumentItem wrappers around the
                            // same files, so a change to a file's flags shows through both lists.
                            adapter.items.addAll(list.map { DocumentItem(it) })
                            adapter.filterList.addAll(list.map { DocumentItem(it) })
                        }

                        // A full refresh is used because both lists were replaced wholesale.
                        adapter.notifyDataSetChanged()

                    }


                    fragment.images.putAll(map)
                }
            }

            else -> {

                (fragment.binding as? RecyclerCardLoadingBinding)?.container?.makeVisible()
                (fragment.binding as? RecyclerCardLoadingBinding)?.progress?.makeGone()

            }
        }
    }
}
