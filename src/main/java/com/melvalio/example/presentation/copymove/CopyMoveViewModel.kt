package com.melvalio.example.presentation.copymove

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.copymove.callbacks.getSafeSize
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import app.safefolder.usecase.AddSafeFolderUseCase
import app.safefolder.usecase.GetSafeSizeUseCase
import com.melvalio.example.FileManagerApp
import kotlinx.coroutines.launch

/** The copy/move target screen's safe folder: its size, and the store the moved files are recorded in. */
class CopyMoveViewModel : ViewModel() {

    private val repository = SafeFolderRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).safeFolderDao())

    val getSafeSizeUseCase = GetSafeSizeUseCase(repository)

    val addSafeFolderUseCase = AddSafeFolderUseCase(repository)

    /** The bytes the safe folder holds, read when the screen opens. */
    val safeSize = MutableLiveData<Long>()

    init {
        viewModelScope.launch { getSafeSize(this@CopyMoveViewModel) }
    }
}
