/*
 * Checks the data layer with no screen involved: the recent-files repository through
 * RecentItemsFlow and MainViewModel.addToRecent, and the trash repository through its saver, list
 * flow and use cases. After each write, results are read from a flow's first emission. The
 * database comes from the Robolectric application.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import app.cloud.RecentItem
import app.cloud.TrashFolderItem
import app.data.repository.RecentFilesRepositoryImpl
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.recent.usecase.RecentItemsFlow
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import trash.EmptyTrashUseCase
import trash.RestoreTrashUseCase
import trash.TrashItemSaver
import trash.TrashListFlow

@RunWith(RobolectricTestRunner::class)
class RecentsStoreTest {

    /**
     * A getter, so each access asks AppDatabase.getInstance for the application's database again.
     */
    private val database get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    /**
     * The name is the part after the last slash, e.g. "a.pdf" from "/s/a.pdf"; size, date modified
     * and type are fixed, and only dateAdded varies.
     */
    private fun opened(path: String, at: Long) = RecentItem(0, path.substringAfterLast('/'), path, 10, 5, "PDF", at)

    @Test
    fun openedFilesListNewestFirstOncePerPathAndFollowRenameAndDelete() = runBlocking {
        val repository = RecentFilesRepositoryImpl(database.recentDao())
        val recents = RecentItemsFlow(repository.get())
        val mainViewModel = MainViewModel()
        // One file opened after another, as a user does: each store write ends before the next open.
        suspend fun open(path: String, at: Long) {
            mainViewModel.addToRecent(opened(path, at))
            // Waits up to 20 s for a list holding this dateAdded, so each write has landed before
            // the next open.
            withTimeout(20_000) { recents.first { list -> list.any { it.dateAdded == at } } }
        }
        open("/s/a.pdf", 1000)
        open("/s/b.pdf", 2000)
        open("/s/a.pdf", 3000)

        val listed = recents.first()
        // a.pdf, opened at 1000 and again at 3000, appears once, ahead of b.pdf at 2000.
        assertEquals(listOf("/s/a.pdf", "/s/b.pdf"), listed.map { it.path })

        repository.rename("/s/b.pdf", "/s/c.pdf", "c")
        assertEquals(listOf("a.pdf" to "/s/a.pdf", "c" to "/s/c.pdf"), recents.first().map { it.name to it.path })

        val a = recents.first().first()
        // Deletion takes ZipFileRecord rows, so the first listed entry, a.pdf, is copied field by
        // field into one.
        repository.delete(arrayListOf(app.database.ZipFileRecord(a.id, a.name, a.path, a.size, a.dateModified, a.type, a.dateAdded)))
        assertEquals(listOf("/s/c.pdf"), recents.first().map { it.path })
    }

    @Test
    fun trashedItemsListNewestFirstAndLeaveWhenDeleted() = runBlocking {
        val repository = TrashRepositoryImpl(database.trashDao())
        fun trashed(name: String) = TrashFolderItem(
            name = name, originalPath = "/s/$name.txt", trashPath = "/s/File Manager/.Trash/$name.txt",
            sizeInBytes = 3, dateModified = 4, extension = "txt", type = "DOCUMENT"
        )
        TrashItemSaver(repository).insertTrashItem(trashed("a"))
        TrashItemSaver(repository).insertTrashItem(trashed("b"))

        val items = TrashListFlow(repository.get()).first()
        // b was inserted after a and is listed first.
        assertEquals(listOf("b", "a"), items.map { it.name })

        // EmptyTrashUseCase returns 1 here, for the one item passed, and leaves only b's record.
        assertEquals(1, EmptyTrashUseCase(repository)(items.filter { it.name == "a" }))
        assertEquals(listOf("/s/b.txt"), TrashListFlow(repository.get()).first().map { it.originalPath })
        // getCount then sees the one trashed item left.
        assertEquals(1, RestoreTrashUseCase(repository).getCount())
    }
}
