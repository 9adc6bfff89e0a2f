/*
 * Joins a OneDrive repository and a Dropbox repository behind the single CloudRepository
 * interface.
 */
package app.data.repository

import app.domain.repository.CloudRepository
import app.domain.repository.DropboxRepository
import app.domain.repository.OneDriveRepository

class CloudRepositories(
    private val oneDriveRepository: OneDriveRepository,
    private val dropboxRepository: DropboxRepository
) :
    CloudRepository
