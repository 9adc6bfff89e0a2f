package app.data.repository

import app.domain.repository.OneDriveRepository
import context.AppContextHolder

/**
 * OneDrive repository backed by the given AppContextHolder.
 */
class OneDriveRepositoryImpl(private val oneDriveManager: AppContextHolder) : OneDriveRepository
