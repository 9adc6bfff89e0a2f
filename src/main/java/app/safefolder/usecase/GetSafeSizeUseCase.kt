package app.safefolder.usecase

import repository.SafeFolderRepository

/** Gives callers the safe folder store, whose fetchSize() is the hidden files' total size. */
class GetSafeSizeUseCase(val repository: SafeFolderRepository)
