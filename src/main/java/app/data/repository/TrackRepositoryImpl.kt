/*
 * Implements TrackRepository with no members of its own, holding only a TrackDao.
 */
package app.data.repository

import dao.TrackDao
import repository.TrackRepository

class TrackRepositoryImpl(val trackDao: TrackDao) : TrackRepository {
}
